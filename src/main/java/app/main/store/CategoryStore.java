package app.main.store;

/**
 * The wallpaper category (classify) that the subscription screens show now: its id is the key of the
 * cached wallpaper list (tag_new_cache_file_<id>.json) and of the page requests.
 */
public final class CategoryStore {
    private static final CategoryStore INSTANCE = new CategoryStore();

    // No screen picks a category for the subscription screens: they show every classify (-1, as in
    // TagRepository's requests without a classify filter).
    public Category current = new Category(-1);

    public static CategoryStore instance() {
        return INSTANCE;
    }

    public static final class Category {
        public final Integer value;

        public Category(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
