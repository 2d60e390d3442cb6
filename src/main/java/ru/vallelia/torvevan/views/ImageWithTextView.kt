/*
 * Draws a geometry figure, a header and a footer on an image view, and can force the view to be
 * square. Each constructor passes its XML attributes to readAttributes, which fills resource ids,
 * texts, sizes, flags and the figure, then builds the two TextPaint objects and measures both
 * texts. The header setters and the text size and color setters call updateTextMetrics, so they
 * depend on the paints created at the end of construction. onDraw gives the value slots and
 * padding to the figure chosen by shapeType, places the header and footer from the stored metrics,
 * and draws exampleDrawable last.
 */
package ru.vallelia.torvevan.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import ru.vallelia.geometrycalc.R
import ru.torvevan.StyleableIds
import ru.vallelia.torvevan.views.shapes.FigureView
import ru.vallelia.torvevan.views.shapes.GeneralTriangle
import ru.vallelia.torvevan.views.shapes.RhombusView
import ru.vallelia.torvevan.views.shapes.RightTriangle
import ru.vallelia.torvevan.views.shapes.RightTriangleView
import ru.vallelia.torvevan.views.shapes.TriangleFigure

/**
 * [ImageWithTextView] — изображение с фигурой, заголовком сверху и подзаголовком снизу.
 * Цвет [exampleColor] и размер текста [exampleDimension] задают вид заголовка.
 *
 * Если [freeAspect] = false, высота View приравнивается к ширине.
 *
 * Фигура создаётся по [shapeType]; строки [textLines] и [extraLines] задаются в атрибутах через запятую.
 */
class ImageWithTextView : AppCompatImageView {

    /**
     * No AttributeSet is passed, so values come only from what obtainStyledAttributes resolves
     * without one and from the fallbacks in readAttributes.
     */
    constructor(context: Context) : super(context) {
        readAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs, defStyleAttr)
    }


    /* Перевод dp в пиксели. */
    private fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density) + 0.5f

    /**
     * [header] Заголовок.
     * [headerWidth] Рассчитанная ширина текста с учетом размера текста.
     * [headerHeight] Рассчитанная высота текста с учетом размера текста.
     */
    var header = 0 ; set(value) {
        field = value
        // Resolves the id with context.getString and assigns headerString, whose setter remeasures
        // the header; the raw id stays in header.
        headerString = context.getString(value)
    }
    /**
     * readAttributes writes this backing field directly because headerPaint is lateinit and is
     * created only at the end of readAttributes, and the setter's call to updateTextMetrics would
     * throw before then.
     */
    private var _headerString: String? = null
    var headerString: String?
        get() = _headerString
        set(value) {
            _headerString = value
            updateTextMetrics()
        }
    private var headerWidth: Float = 0f
    /**
     * Holds fontMetrics.bottom, the part of the font below the baseline, not the full text height;
     * onDraw doubles it to set the header baseline.
     */
    private var headerHeight: Float = 0f


    /**
     * [footerString] Подзаголовок.
     * [footerWidth] Рассчитанная ширина текста с учетом размера текста.
     * [footerHeight] Рассчитанная высота текста с учетом размера текста.
     */
    private var footerString: String? = null
    private var footerWidth: Float = 0f
    /**
     * Set only by updateTextMetrics from footerPaint; footerString changes only during attribute
     * reading, so these are measured once.
     */
    private var footerHeight: Float = 0f


    /**
     * [exampleDimension]/[exampleColor] Настройка для [headerString].
     */
    private var _exampleDimension: Float = 0f
    /**
     * Header text size in pixels; later assignments resize and remeasure the header, while
     * readAttributes writes the backing field before the paints exist.
     */
    var exampleDimension: Float
        get() = _exampleDimension
        set(value) {
            _exampleDimension = value
            updateTextMetrics()
        }
    /**
     * The light gray default survives when the color attribute is missing, because getColor gets
     * the current value as its fallback.
     */
    private var _exampleColor: Int = Color.LTGRAY
    var exampleColor: Int
        get() = _exampleColor
        set(value) {
            _exampleColor = value
            updateTextMetrics()
        }


    /**
     * [exampleDrawable] Изображение, рисуемое поверх фигуры.
     * [openLayoutId]/[jsonFormulaId]/[calcImageId] Идентификаторы ресурсов из атрибутов.
     */
    var exampleDrawable: Drawable? = null
    var openLayoutId = 0
    /**
     * These stay 0 when their attributes are absent; other code can read them, but only this class
     * assigns them.
     */
    var jsonFormulaId = 0 ; private set
    var calcImageId = 0 ; private set


    /**
     * [textLines]/[extraLines] Строки из атрибутов, разделённые запятыми.
     * [value1]...[value4] Значения, передаваемые фигуре.
     */
    private val textLines: MutableList<String> = arrayListOf()
    private val extraLines: MutableList<String> = arrayListOf()

    /**
     * readAttributes replaces all four with new LabeledValue objects, and onDraw passes only the
     * non-null ones to the figure, at most value1 to value3.
     */
    var value1 : FigureView.LabeledValue?= null
    var value2 : FigureView.LabeledValue?= null
    var value3 : FigureView.LabeledValue?= null
    var value4 : FigureView.LabeledValue?= null


    /**
     * [shape] Фигура, создаваемая по [shapeType]: типы 100..199 — [TriangleFigure].
     * [labelSize]/[lineWidth] Размеры из атрибутов.
     */
    private var shape: FigureView? = null
    private var _shapeType: Int = 0
    var shapeType: Int
        get() = _shapeType
        set(value) {
            // The type is stored before the when, so for an unmatched value shapeType keeps it
            // while the early return leaves shape as the previous figure or null.
            _shapeType = value
            // Every figure gets the current labelSize and 10 dp from dpToPx. At density 2.0 that
            // is 10 * 2 + 0.5 = 20.5 px, kept as a float.
            shape = when (value) {
                in 100..199 -> TriangleFigure(labelSize, dpToPx(10))
                // The range branch is checked first, so any constant between 100 and 199 yields a
                // TriangleFigure even if a later branch names the same value.
                FigureView.ShapeType.RHOMBUS -> RhombusView(
                    labelSize,
                    dpToPx(10)
                )
                FigureView.ShapeType.RIGHT -> RightTriangle(
                    labelSize,
                    dpToPx(10)
                )
                FigureView.ShapeType.GENERAL -> GeneralTriangle(
                    labelSize,
                    dpToPx(10)
                )
                FigureView.ShapeType.RIGHT_VIEW -> RightTriangleView(
                    labelSize,
                    dpToPx(10)
                )
                else -> {return}
            }
        }
    /**
     * Must be read before shapeType is set, because a figure receives labelSize only when it is
     * created; readAttributes keeps that order.
     */
    private var labelSize : Float= 0f
    private var lineWidth : Float= 0f


    /**
     * [showHeights]/[showAngles] Флаги, передаваемые в [TriangleFigure].
     * [freeAspect] При false высота View приравнивается к ширине.
     */
    private var showHeights = false
    private var showAngles = false
    /**
     * Read once from attributes; onMeasure checks it on each measure pass.
     */
    private var freeAspect = false


    /**
     * [headerPaint]/[footerPaint] Кисти для заголовка и подзаголовка.
     */
    private lateinit var headerPaint: TextPaint
    /**
     * Both paints exist only after readAttributes finishes, so updateTextMetrics must not run
     * earlier.
     */
    private lateinit var footerPaint: TextPaint



    /**
     * Size and color are written into headerPaint before measureText so the width matches the
     * current settings; when a text is null its old metrics stay as they were.
     */
    private fun updateTextMetrics() {
        headerString?.let {
            headerPaint.textSize = exampleDimension
            headerPaint.color = exampleColor
            headerWidth = headerPaint.measureText(it)
            headerHeight = headerPaint.fontMetrics.bottom
        }
        footerString?.let {
            footerWidth = footerPaint.measureText(it)
            footerHeight = footerPaint.fontMetrics.bottom
        }
    }


    /**
     * Reads every attribute, recycles the array, then creates both paints and measures the texts;
     * the paints must come after the array reads because they are lateinit and unused until then.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        //TypedArray для считывания наполнения из XML.
        val arrayXml = context.obtainStyledAttributes(
            attrs,
            StyleableIds.ImageWithTextView, defStyle, 0
        )


        // Each hasValue check keeps the field's current value when the attribute is absent; the
        // numbers are positions in StyleableIds.ImageWithTextView.
        if (arrayXml.hasValue(2)) {
            calcImageId = arrayXml.getResourceId(2, 0)
        }
        if (arrayXml.hasValue(8)) {
            jsonFormulaId = arrayXml.getResourceId(8, 0)
        }
        if (arrayXml.hasValue(11)) {
            openLayoutId = arrayXml.getResourceId(11, 0)
        }
        if (arrayXml.hasValue(7)) {
            //Заголовок.
            _headerString = arrayXml.getString(7)
        }
        if (arrayXml.hasValue(12)) {
            //Подзаголовок
            footerString = arrayXml.getString(12)
        }
        if (arrayXml.hasValue(3)) {
            _exampleColor = arrayXml.getColor(
                3,
                _exampleColor
            )
        }
        // Without the attribute the header text is 12 sp, and below that the label size is 14 sp.
        // Both are converted with the current display metrics.
        _exampleDimension = if (arrayXml.hasValue(4)) {
            arrayXml.getDimension(4, _exampleDimension)
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            )
        }
        labelSize = if (arrayXml.hasValue(9)) {
            arrayXml.getDimension(9, labelSize)

        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            )
        }
        if (arrayXml.hasValue(5)) {
            exampleDrawable = arrayXml.getDrawable(5)
            // Registers this view as the Drawable.Callback, so the drawable's redraw requests
            // reach this view.
            exampleDrawable?.callback = this
        }
        if (arrayXml.hasValue(13)) {
            // Set through the property, so the figure is built with the labelSize read above.
            shapeType = arrayXml.getInt(13,0)
        }

        // Missing booleans fall back to false, so without these attributes the view is forced
        // square and both flags reach the triangle as false.
        showHeights = arrayXml.getBoolean(15,false)
        showAngles = arrayXml.getBoolean(14,false)
        freeAspect = arrayXml.getBoolean(6, false)


        // Fresh objects replace any earlier values on every attribute read, so each slot starts
        // empty.
        value1 = FigureView.LabeledValue()
        value2 = FigureView.LabeledValue()
        value3 = FigureView.LabeledValue()
        value4 = FigureView.LabeledValue()
        lineWidth = arrayXml.getFloat(0,0f)

        arrayXml.getString(10)?.let {
            if (it.isNotEmpty()) {
                // Splits on commas and drops only trailing empty parts, then trims characters up
                // to space: "a, b,," gives "a" and "b", while "a,,b" keeps the empty middle entry.
                val array = it.split(",".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                for (str in array) {
                    textLines.add(str.trim { ch -> ch <= ' ' })
                }
            }
        }
        arrayXml.getString(1)?.let {
            if (it.isNotEmpty()) {
                val array = it.split(",".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                for (str in array) {
                    extraLines.add(str.trim { ch -> ch <= ' ' })
                }
            }
        }
        // Recycled after the last read; the array must not be accessed after this.
        arrayXml.recycle()

        // Кисть заголовка.
        headerPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }
        // Кисть подзаголовка.
        footerPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
            color = resources.getColor(R.color.white)
            // Footer size is fixed at 15 dp through dpToPx: at density 2.0 that is 15 * 2 + 0.5 =
            // 30.5 px.
            textSize = dpToPx(15)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }


        // Пересчёт размеров текста.
        updateTextMetrics()
    }



       /**
     *  Изображение с учетом расстановки заголовков/подзаголовков, истинного
     *  размера и заполнения полей
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        // Inner size after padding; the figures and the drawable are sized from these two values.
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        val sType = shapeType

        // Seven triangle types go through TriangleFigure; shape is cast with as?, so when it is
        // not a TriangleFigure every call in this branch is skipped.
        if (sType == FigureView.ShapeType.TRIANGLE_RIGHT || sType == FigureView.ShapeType.TRIANGLE_ALL_SIDES ||
            sType == FigureView.ShapeType.TRIANGLE_SIDE_ANGLES || sType == FigureView.ShapeType.TRIANGLE_SAS ||
            sType == FigureView.ShapeType.TRIANGLE_SIDE_ANGLE || sType == FigureView.ShapeType.TRIANGLE_SSS_ALT ||
            sType == FigureView.ShapeType.TRIANGLE_SSS
        ) {
            val triangleFigure = shape as? TriangleFigure

            triangleFigure?.setShowHeights(showHeights)
            triangleFigure?.setShowAngles(showAngles)

            value1?.let { triangleFigure?.setValue1(it) }
            value2?.let { triangleFigure?.setValue2(it) }
            value3?.let { triangleFigure?.setValue3(it) }
            // Receives the four padding amounts, not a rectangle; the drawable size comes
            // separately as contentWidth and contentHeight in the draw call.
            triangleFigure?.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom)

            // Each triangle type picks its own TriangleFigure draw method with the same content
            // size.
            when (sType) {
                FigureView.ShapeType.TRIANGLE_RIGHT -> triangleFigure?.drawRight(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_ALL_SIDES -> triangleFigure?.drawAllSides(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_SIDE_ANGLES -> triangleFigure?.drawIsosceles(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_SAS -> triangleFigure?.drawByArea(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_SIDE_ANGLE -> triangleFigure?.drawEquilateral(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_SSS_ALT -> triangleFigure?.drawIncircle(canvas, contentWidth, contentHeight)
                FigureView.ShapeType.TRIANGLE_SSS -> triangleFigure?.drawCircumcircle(canvas, contentWidth, contentHeight)
            }
        } else if (sType == FigureView.ShapeType.RHOMBUS) {
            // The rhombus gets only value1; the other slots are not passed to it.
            val rhomb = shape as? RhombusView
            value1?.let { rhomb?.setValue1(it) }
            rhomb?.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom)
            rhomb?.draw(canvas, contentWidth, contentHeight)
        } else if (sType == FigureView.ShapeType.RIGHT) {
            // A right triangle gets value1 and value2, a general one gets three slots.
            val rightTriangle = shape as? RightTriangle
            value1?.let { rightTriangle?.setValue1(it) }
            value2?.let { rightTriangle?.setValue2(it) }
            rightTriangle?.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom)
            rightTriangle?.draw(canvas, contentWidth, contentHeight)
        } else if (sType == FigureView.ShapeType.GENERAL) {
            val general = shape as? GeneralTriangle
            value1?.let { general?.setValue1(it) }
            value2?.let { general?.setValue2(it) }
            value3?.let { general?.setValue3(it) }
            general?.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom)
            general?.draw(canvas, contentWidth, contentHeight)
        } else if (sType == FigureView.ShapeType.RIGHT_VIEW) {
            val rightTriangleView = shape as? RightTriangleView
            value1?.let { rightTriangleView?.setValue1(it) }
            value2?.let { rightTriangleView?.setValue2(it) }
            rightTriangleView?.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom)
            rightTriangleView?.draw(canvas, contentWidth, contentHeight)
        }

        // Текст справа сверху.
        headerString?.let {
            // Right-aligned to the content edge: width 400, padding 20 on each side, headerWidth
            // 100 gives x = 20 + (360 - 100) = 280, so the text ends at 380.
            canvas.drawText(
                it,
                paddingLeft + (contentWidth - headerWidth),
                paddingTop + headerHeight * 2,
                headerPaint
            )
        }

        // Текст в центре снизу.
        footerString?.let {
            // Centered: contentWidth 360 and footerWidth 120 give x = 20 + 120 = 140; the baseline
            // sits five times footerHeight above the bottom of the content area.
            canvas.drawText(
                it,
                paddingLeft + (contentWidth - footerWidth) / 2,
                paddingTop + (contentHeight - footerHeight * 5),
                footerPaint
            )
        }

        // Размер изображения согласно полям.
        exampleDrawable?.setBounds(
            paddingLeft,
            paddingTop,
            paddingLeft + contentWidth,
            paddingTop + contentHeight
        )
        // Drawn after the figure and both texts, so it covers them; its bounds are reset to the
        // content area on every pass.
        exampleDrawable?.draw(canvas)
    }
    /**
     * Если [freeAspect] не задан, высота приравнивается к ширине.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so measuredWidth is known; unless freeAspect is set, the height spec is
        // ignored and a width of 300 gives 300 x 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!freeAspect) {
            val measuredWidth = measuredWidth
            setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }
}
