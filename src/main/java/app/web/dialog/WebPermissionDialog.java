package app.web.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import browser.tersearch.res.TerSearchViewIds;
import browser.tersearch.res.StyleIds;
import browser.tersearch.res.WebViewIds;

public class WebPermissionDialog extends Dialog {

	public PermissionListener listener;
	public Activity activity;
	public LinearLayout contentLayout;
	public TextView titleText;
	public TextView descriptionText;
	public TextView cancelButton;
	public TextView confirmButton;

	public interface PermissionListener {
		void onConfirm();
		void onCancel();
	}

	public WebPermissionDialog(Activity activity) {
		super(activity, StyleIds.tersearch_dialog);
		this.activity = activity;
	}

    public void updateLayoutWidth() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        params.width = screenWidth - dpToPx(activity, 50);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(params);
    }
    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

	public void setListener(PermissionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(TerSearchViewIds.tersearch_dialog_web_permission);
		contentLayout = findViewById(WebViewIds.search_web_permission_layout);
		titleText = findViewById(WebViewIds.search_web_permission_title);
		descriptionText = findViewById(WebViewIds.search_web_permission_desc);
		cancelButton = findViewById(WebViewIds.search_web_permission_cancel);
		confirmButton = findViewById(WebViewIds.search_web_permission_confirm);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel();
				}
				dismiss();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfirm();
				}
				dismiss();
			}
		});
	}

	@Override
	public void setTitle(int id) {
		titleText.setText(id);
	}

	public void setDescription(String text) {
		descriptionText.setText(text);
	}

	public void setCancelText(int id) {
		cancelButton.setText(id);
	}

	public void setConfirmText(int id) {
		confirmButton.setText(id);
	}
}
