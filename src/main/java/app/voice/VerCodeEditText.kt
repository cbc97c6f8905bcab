package app.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.voice.R

/**
 * 自定义验证输入框
 */
public class VerCodeEditText : AppCompatEditText, TextWatcher {

    /**
     * The figures of vercode.
     */
    private var figures: Int = 0

    /**
     * The margin of every vercode.
     */
    private var verCodeMargin: Int = 0

    /**
     * The radius of every vercode`s corner..
     */
    private var radius: Float = 0.toFloat()

    /**
     * The width of selected background.
     */
    private var selectedBackgroundWidth: Int = 0

    /**
     * Selected background color.
     */
    private var selectedBackgroundColor: Int = 0

    private lateinit var backgroundPaint: Paint
    private lateinit var selectedPaint: Paint

    private var cellWidth: Int = 0
    private var currentIndex: Int = 0

    private var verificationCodeChangedListener: OnVerificationCodeChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        initAttributes(attrs)

        // The default EditText background is replaced. onDraw does not call super, so only these
        // cells and characters are drawn, with no cursor.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        initPaints()

        isFocusableInTouchMode = true

        super.addTextChangedListener(this)
    }

    fun initPaints() {
        selectedPaint = Paint().apply {
            isAntiAlias = true
            // Color and width are read once here, so the XML attributes must be loaded before this
            // runs.
            color = selectedBackgroundColor
            style = Paint.Style.STROKE
            strokeWidth = selectedBackgroundWidth.toFloat()
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#37223F")
        }

    }

    fun showKeyboard(context: Context) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }

    /**
     * dp到px的转换
     */
    fun dpToPx(value: Int): Int {
        val r = resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), r.displayMetrics).toInt()
    }

    override fun afterTextChanged(s: Editable) {
        // The highlighted cell is the next empty one; once length equals figures no index matches
        // and no cell is highlighted.
        currentIndex = text!!.length
        // Call postInvalidate to trigger onDraw()
        postInvalidate()

        if (text!!.length == figures) {
            verificationCodeChangedListener?.onInputCompleted(text)

        } else if (text!!.length > figures) {
            // This watcher is detached during the trim so the delete does not re-enter
            // afterTextChanged; onInputCompleted is therefore reported here for the trimmed
            // text.
            removeTextChangedListener(this)
            text!!.delete(figures, text!!.length)
            addTextChangedListener(this)
            verificationCodeChangedListener?.onInputCompleted(text)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        currentIndex = text!!.length
        // Call postInvalidate to trigger onDraw()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        currentIndex = text!!.length
        // Padding is taken off every cell rather than once for the view, so each cell is drawn
        // narrower than cellWidth and cells are spaced by contentWidth + verCodeMargin.
        val contentWidth = cellWidth - paddingLeft - paddingRight
        val cellHeight = measuredHeight - paddingTop - paddingBottom
        // A stroke is drawn centered on its path, so insetting by half its width keeps the border
        // inside the cell.
        val selectedHalfPaintWidth = selectedBackgroundWidth / 2

        // Draw background
        for (i in 0 until figures) {
            canvas.save()

            // draw corner rect
            // The offset includes the content width and vercode margin
            val offset = contentWidth * i + verCodeMargin * i
            // Draw every vercode background here.
            canvas.drawRoundRect(
                offset.toFloat(),
                0f,
                (offset + contentWidth).toFloat(),
                cellHeight.toFloat(),
                radius,
                radius,
                backgroundPaint
            )

            // Draw selected background on the current cell.
            if (i == currentIndex) {
                // Inset by half the stroke width so the border stays inside the cell.
                canvas.drawRoundRect(
                    (offset + selectedHalfPaintWidth).toFloat(),
                    selectedHalfPaintWidth.toFloat(),
                    (offset + contentWidth - selectedHalfPaintWidth).toFloat(),
                    (cellHeight - selectedHalfPaintWidth).toFloat(),
                    radius,
                    radius,
                    selectedPaint
                )
            }
            // Restore canvas
            canvas.restore()
        }
        // calculate drawText position.
        val content = text.toString()
        for (i in 0 until content.length) {
            canvas.save()

            // Horizontal center of the cell
            val centerX = ((contentWidth * i) + verCodeMargin * i + contentWidth / 2).toFloat()
            // This is the view's own text paint, so the alignment and color set here persist on
            // it.
            val paint = paint
            paint.textAlign = Paint.Align.CENTER
            paint.color = currentTextColor
            val fontMetrics = paint.fontMetrics
            // Vertical center alignment
            val baseline = (cellHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

            canvas.drawText(content[i].toString(), centerX, baseline, paint)

            // Restore canvas
            canvas.restore()
        }

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var specWidth = MeasureSpec.getSize(widthMeasureSpec)

        if (specModeWidth != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED both fall back to the full screen width, not the parent's
            // limit.
            specWidth = getScreenWidth(getContext())
        }

        // Splits the width evenly after the figures-1 gaps, e.g. width 1000, margin 20, figures 4
        // gives (1000 - 60) / 4 = 235. figures must be at least 1 or this divides by zero.
        cellWidth = (specWidth - verCodeMargin * (figures - 1)) / figures

        val specModeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var specHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (specModeHeight != MeasureSpec.EXACTLY) {
            // Without an exact height the view is as tall as one cell is wide, giving square cells
            // before padding.
            specHeight = cellWidth
        }

        setMeasuredDimension(specWidth, specHeight)
    }

    /**
     * One override serves both TextView's own onTextChanged hook and the TextWatcher, so it is
     * reached from each for an edit.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentIndex = text!!.length
        // Call postInvalidate to trigger onDraw()
        postInvalidate()

        verificationCodeChangedListener?.onCodeChanged(text, start, before, count)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                // Keeping the cursor at the end makes every keystroke append. Returning false
                // skips EditText's own touch handling, so a tap cannot move the cursor.
                setSelection(text!!.length)
                showKeyboard(context)
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Used to listen for changes to the Vercode.
     * Inputs can apply for a callback.
     */
    public fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?) {
        this.verificationCodeChangedListener = listener
    }

    /**
     * Sets the selectedBackgroundColor.
     *
     * @param colorRes The color resource id.
     */
    public fun setSelectedBackgroundColor(@ColorRes colorRes: Int) {
        selectedBackgroundColor = getColor(colorRes)
        selectedPaint.color = selectedBackgroundColor

        // Call postInvalidate to trigger onDraw()
        postInvalidate()
    }

    /**
     * The margin between every vercode.
     *
     * @param verCodeMargin The margin in pixels.
     */
    public fun setVerCodeMargin(verCodeMargin: Int) {
        this.verCodeMargin = verCodeMargin
        // Call postInvalidate to trigger onDraw()
        postInvalidate()
    }

    /**
     * The figures of vercode.
     *
     * @param figures The figures of vercode.
     */
    public fun setFigures(figures: Int) {
        this.figures = figures
        // Call postInvalidate to trigger onDraw()
        postInvalidate()
    }

    /**
     * init xml attributes.
     */
    fun initAttributes(attrs: AttributeSet?) {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerCodeEditText)
        figures = ta.getInteger(R.styleable.VerCodeEditText_figures, 4)
        verCodeMargin = ta.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0f).toInt()
        radius = ta.getDimension(R.styleable.VerCodeEditText_radius, dpToPx(6).toFloat())
        selectedBackgroundWidth = ta.getDimension(
            R.styleable.VerCodeEditText_selectedBackgroundWidth, dpToPx(1)
                .toFloat()
        ).toInt()
        selectedBackgroundColor = ta.getColor(
            R.styleable.VerCodeEditText_selectedBackgroundColor,
            getColor(R.color.color_ff9f9f9)
        )
        // The TypedArray must be recycled after the last read.
        ta.recycle()

        // Cells are drawn from left at offset zero, so the direction is pinned to match in
        // right-to-left locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    /**
     * ScreenWidth
     *
     * @param context The context.
     * @return View display width
     */
    fun getScreenWidth(context: Context): Int {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    /**
     * Resolves a color resource id to a color value.
     */
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The interface Verification code changed listener.
     */
    interface OnVerificationCodeChangedListener {
        /**
         * Change listener.
         *
         * @param s      the current content
         * @param start  start
         * @param before before
         * @param count  count
         */
        fun onCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)

        /**
         * Input completed.
         *
         * @param text the input content
         */
        fun onInputCompleted(text: CharSequence?)
    }

}
