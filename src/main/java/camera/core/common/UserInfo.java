/*
 * Value holder for an account's id, name and optional avatar URL, with field-by-field equality and
 * hashing. VipManager.getUserInfo builds it from the stored account.
 */
package camera.core.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {

    @NonNull
    public String userSupa;

    @NonNull
    public String userName;

    @Nullable
    public String avatarUrl;

    public UserInfo(@NonNull String userSupa, @NonNull String userName, @Nullable String avatarUrl) {
        this.userSupa = userSupa;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    @Nullable
    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    @NonNull
    public final String getUserSupa() {
        return this.userSupa;
    }

    @NonNull
    public final String getUserName() {
        return this.userName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserInfo)) {
            return false;
        } else {
            UserInfo that = (UserInfo) other;
            if (!Intrinsics.areEqual(this.userSupa, that.userSupa)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userName, that.userName)) {
                return false;
            } else {
                // avatarUrl is compared null-safely, so two instances that both lack an avatar are
                // equal.
                return Intrinsics.areEqual(this.avatarUrl, that.avatarUrl);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.userSupa.hashCode();
        result = 31 * result + this.userName.hashCode();
        String avatarUrl = this.avatarUrl;
        // A null avatarUrl adds 0, the same as an empty string, whose hash is 0. So ("a","b",null)
        // and ("a","b","") share a hash even though equals tells them apart.
        return 31 * result + (avatarUrl == null ? 0 : avatarUrl.hashCode());
    }

    @Override
    public String toString() {
        return "UserInfo(userSupa=" + this.userSupa + ", userName=" + this.userName + ", avatarUrl=" + this.avatarUrl + ")";
    }
}
