package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's link share: a title, a description and the link. */
public final class ShareLinkContent {
    public final String contentTitle;
    public final String contentDescription;
    public final Uri contentUrl;

    ShareLinkContent(Builder builder) {
        this.contentTitle = builder.contentTitle;
        this.contentDescription = builder.contentDescription;
        this.contentUrl = builder.contentUrl;
    }

    public static final class Builder {
        String contentTitle;
        String contentDescription;
        Uri contentUrl;

        public Builder setContentTitle(String title) {
            this.contentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.contentDescription = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            this.contentUrl = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
