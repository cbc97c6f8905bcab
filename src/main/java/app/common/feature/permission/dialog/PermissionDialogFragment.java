/*
 * Shows a dialog that names a permission in its title and subtitle and offers a done button and an
 * exit button. The caller sets the items and listeners before the view is created. onViewCreated
 * then runs initViews, which finds the four text views, formats both headings from the first
 * item's title string and routes both buttons to onClick. onClick opens the settings page for the
 * done button and then forwards the click to the caller's listener.
 */
package app.common.feature.permission.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import lib.base.common.dialog.BaseDialogFragment;
import app.ui.emoji.AccessGate;
import lib.permission.request.PermissionRequester;
import app.common.R;

public final class PermissionDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {

    public TextView titleView;
    public TextView subtitleView;
    public TextView doneButton;
    public TextView exitButton;

    /**
     * Only the first element is read. A non-null empty list makes initViews throw
     * IndexOutOfBoundsException, and setting the list after the view is created leaves the
     * headings unchanged.
     */
    public List<? extends PermissionItem> items;
    public View.OnClickListener clickListener;

    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItems(List<? extends PermissionItem> items) {
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        // When AccessGate.isAllowed() returns false, the click is dropped before either the
        // settings page or the caller's listener sees it.
        if (!AccessGate.isAllowed()) {
            return;
        }

        // The done button opens the permission settings page (request code 1100).
        if (view.getId() == R.id.tv_done_btn) {
            PermissionRequester.create(this.getContext())
                                .openManufacturerSettings(getContext(), 1100);
        }

        // This runs after the settings call for the done button and on its own for the exit
        // button; the caller tells the two apart by the view's ID.
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (this.dismissListener != null && this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.permission_item_dialog;
    }

    public final void initViews() {
        View root = this.getContentView();
        // findViewById returns null when the layout lacks the ID, so each of these fields may stay
        // null, and every step below checks for null before use.
        this.titleView = root == null ? null : (TextView) root.findViewById(R.id.tv_title);
        root = this.getContentView();
        this.subtitleView = root == null ? null : (TextView) root.findViewById(R.id.tv_title_sub);
        root = this.getContentView();
        this.doneButton = root == null ? null : (TextView) root.findViewById(R.id.tv_done_btn);
        root = this.getContentView();
        this.exitButton = root == null ? null : (TextView) root.findViewById(R.id.tv_exit_btn);
        if (this.items != null) {
            List<? extends PermissionItem> itemList = this.items;
            PermissionItem it = itemList.get(0);
            TextView target = this.titleView;
            if (target != null) {
                // The format gets the item's title string as its single argument: for example, a
                // format of "Allow %s" and a title of "Camera" give "Allow Camera". A format with
                // two specifiers would throw MissingFormatArgumentException.
                String format = this.getString(PermissionStringResources.permission_title);
                Object[] args = new Object[]{this.getString(it.titleRes)};
                String text = String.format(format, Arrays.copyOf(args, args.length));
                target.setText(text);
            }

            target = this.subtitleView;
            if (target != null) {
                String format = this.getString(PermissionStringResources.permission_title_sub);
                Object[] args = new Object[]{this.getString(it.titleRes)};
                String text = String.format(format, Arrays.copyOf(args, args.length));
                target.setText(text);
            }
        }

        TextView button = this.doneButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.exitButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

    }

}
