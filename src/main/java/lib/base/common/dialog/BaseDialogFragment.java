package lib.base.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

// A dialog fragment whose content is the layout its subclass names; the inflated view is its content view.
public abstract class BaseDialogFragment extends DialogFragment {
    public View contentView;

    public abstract int getLayoutId();

    public final View getContentView() {
        return this.contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(getLayoutId(), container, false);
        return this.contentView;
    }
}
