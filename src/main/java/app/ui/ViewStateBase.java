/*
 * Abstract base holding a parent ViewGroup with position, index and grid fields; subclasses decide
 * canShow.
 */
package app.ui;

import android.view.ViewGroup;

public abstract class ViewStateBase {
    public ViewGroup parent;

    public int startX;

    public int startY;

    public int endX;

    public int endY;

    public int index;

    public int columnCount;

    public int rowCount;

    public int spacing;

    public abstract boolean canShow();
}
