package core.app.model;

// The picture shapes a creation can have; the value is what the paint request sends as its ratio.
public enum ImageShape {
    SQUARE(1),
    VERTICAL(2),
    LANDSCAPE(3);

    public final int value;

    ImageShape(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
