package app.share.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;

import app.voice.SharePictureActivity;
import client.common.model.LabelInfo;
import core.app.model.ShareInfo;

/**
 * The result page's share dialog: its button has SharePictureActivity draw the share card (request 1000, or
 * 1001 for several pictures); the card's JPEG that comes back is sent through Android's chooser.
 */
public class PictureShareDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public boolean isMultiple;
    public boolean isOnlySavePic;
    public ShareInfo shareInfo;
    public LabelInfo labelInfo;
    public String shareTag;
    public String pageSource;

    public static PictureShareDialog newInstance(boolean isMultiple, boolean isOnlySavePic, ShareInfo shareInfo) {
        return Companion.newInstance(isMultiple, isOnlySavePic, shareInfo);
    }

    public final void setShareInfo(LabelInfo info) {
        this.labelInfo = info;
    }

    public final void setShareTag(String tag) {
        this.shareTag = tag;
    }

    public final void setPageSource(String source) {
        this.pageSource = source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button share = new Button(inflater.getContext());
        share.setText(app.share.R.string.share_to_app);
        share.setOnClickListener(v -> SharePictureActivity.Companion.startActivityForResult(
                requireActivity(), isMultiple ? 1001 : 1000, shareInfo, isMultiple, isOnlySavePic, null));
        return share;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = data == null ? null : data.getStringExtra("intentKeyOutFilePath");
        if (resultCode != Activity.RESULT_OK || path == null || getActivity() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        app.share.ShareHelper.attachFiles(getActivity(), shareTag, pageSource, Collections.singletonList(path), send);
        startActivity(Intent.createChooser(send, getString(app.share.R.string.share_to_app)));
        dismissAllowingStateLoss();
    }

    public static final class Companion {
        public final PictureShareDialog newInstance(boolean isMultiple, boolean isOnlySavePic, ShareInfo shareInfo) {
            PictureShareDialog dialog = new PictureShareDialog();
            dialog.isMultiple = isMultiple;
            dialog.isOnlySavePic = isOnlySavePic;
            dialog.shareInfo = shareInfo;
            return dialog;
        }
    }
}
