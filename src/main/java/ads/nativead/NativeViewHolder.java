/*
 * Collects a native ad layout's views. bind finds each view by an id from RenderOptions. It adds
 * each non-null title, body, call-to-action, icon and media view to the clickable views, with a
 * ViewBinding keyed by that id. It also empties the ad-choices container. On a null argument, or a
 * ClassCastException or NullPointerException during lookup, bind returns the shared static
 * instance.
 */
package ads.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

import app.ui.RenderOptions;
import common.util.codec.StringDecoder;

/**
 原生广告视图持有者
 */
public class NativeViewHolder {
    /**
     * Shared fallback built once in the static initializer. Every failed bind returns this same
     * object, so its fields stay unset unless a caller fills them.
     */
    public static NativeViewHolder instance;
    public ViewGroup container;
    public TextView titleView;
    public TextView bodyView;
    public TextView ctaView;
    public ImageView iconView;
    public ViewGroup adChoicesContainer;
    public NativeMediaView mediaView;
    public Bitmap mainImage;
    public View clickTarget;
    /**
     * bind fills this list in a fixed order: title, body, call-to-action, icon, media. bind does
     * not add the ad-choices container or the click target.
     */
    public List<View> clickableViews = new ArrayList<>();
    /**
     * Keyed by view id, so two options that share one id keep only the later binding, while
     * clickableViews holds both views.
     */
    public HashMap viewBindings = new HashMap<>();

    static {
        StringDecoder.decode("JgMOGEUrDwILBQ4zBxMVOwQJChMQ");
        instance = new NativeViewHolder();
    }

    @NonNull
    public static NativeViewHolder bind(@NonNull ViewGroup viewGroup, @NonNull RenderOptions options) {
        NativeViewHolder holder = new NativeViewHolder();
        holder.container = viewGroup;
        // The container is assigned before this check, but on the null path the new holder is
        // discarded and the shared instance is returned.
        if (viewGroup == null || options == null) {
            return instance;
        }

        try {
            boolean enabled = options.animated;
            boolean visibility = options.visible;
            String bgColor = options.label;
            int textColor = options.timeout;
            int textSize = options.flags;

            holder.titleView = viewGroup.findViewById(options.offsetY);
            holder.bodyView = viewGroup.findViewById(options.padding);
            holder.ctaView = viewGroup.findViewById(options.offsetX);
            holder.iconView = viewGroup.findViewById(options.maxCount);
            holder.adChoicesContainer = viewGroup.findViewById(options.iconRes);
            holder.mediaView = viewGroup.findViewById(options.cornerRadius);
            holder.mainImage = options.background;
            // findViewById casts to each field's type through generics. An id that points to a
            // view of the wrong type throws ClassCastException, which is caught below.
            holder.clickTarget = viewGroup.findViewById(options.gravity);

            if (holder.titleView != null) {
                holder.getClickableViews().add(holder.titleView);
                holder.viewBindings.put(options.offsetY, new ViewBinding(ViewType.TITLE, holder.titleView, options.offsetY));
            }
            if (holder.bodyView != null) {
                holder.getClickableViews().add(holder.bodyView);
                holder.viewBindings.put(options.padding, new ViewBinding(ViewType.BODY, holder.bodyView, options.padding));
            }
            if (holder.ctaView != null) {
                holder.getClickableViews().add(holder.ctaView);
                holder.viewBindings.put(options.offsetX, new ViewBinding(ViewType.CTA, holder.ctaView, options.offsetX));
            }
            if (holder.iconView != null) {
                holder.getClickableViews().add(holder.iconView);
                holder.viewBindings.put(options.maxCount, new ViewBinding(ViewType.ICON, holder.iconView, options.maxCount));
            }
            if (holder.adChoicesContainer != null) {
                // Old children are removed on every bind. This container is not added to the
                // clickable views.
                holder.adChoicesContainer.removeAllViews();
            }
            if (holder.mediaView != null) {
                holder.getClickableViews().add(holder.mediaView);
                holder.viewBindings.put(options.cornerRadius, new ViewBinding(ViewType.MEDIA, holder.mediaView, options.cornerRadius));
            }

            return holder;
        } catch (ClassCastException cce) {
            return instance;
        } catch (NullPointerException npe) {
            return instance;
        }
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    /**
     内部绑定类
     */
    public static class ViewBinding {
        public ViewBinding(ViewType type, View view, int viewId) {
        }
    }
}
