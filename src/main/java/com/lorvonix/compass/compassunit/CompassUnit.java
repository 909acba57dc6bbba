/*
 * Draws a compass as six drawable layers stacked around the center of the padded area: a base map,
 * a scale rotated by the azimuth, a course ring, a destination arrow, a destination panel and a
 * finish overlay. State comes from XML attributes in loadAttributes or from the setters.
 * refreshLayers pushes all of it into the layers at once, while a setter that stores a value
 * returns early when it is unchanged, forwards the value only to the layers that use it and then
 * invalidates or reapplies the background. updateLayout sizes the layers and places the center
 * after size or padding changes, and a gesture detector turns single taps inside a circle around
 * that center into clicks.
 */
package com.lorvonix.compass.compassunit;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import java.util.Objects;

import app.resources.DeviceUtil;
import app.resources.StyleableIds;

import app.ui.indicators.ArcDrawable;
import app.ui.indicators.CircleDrawable;
import app.ui.indicators.DualRingDrawable;
import app.ui.indicators.MultiLayerIndicator;
import app.ui.indicators.MultiRingDrawable;
import app.ui.indicators.SingleRingDrawable;

import attrs.CompassUnitAttrs;

import theming.ColorConfigurable;

public class CompassUnit extends View implements ColorConfigurable {
    // layers drawn onto the canvas
    private MultiRingDrawable compassMap;
    /**
     * Drawn every frame rotated by the negated azimuth, so a change of azimuth needs only a
     * redraw.
     */
    private ArcDrawable rotatingScale;
    /**
     * Drawn rotated by the animated course angle while the animator runs, else by
     * courseScaleAzimuth, else unrotated.
     */
    private SingleRingDrawable courseScale;
    /**
     * Drawn last, on top of every other layer, and only while drawFinish is true.
     */
    private CircleDrawable finishOverlay;
    /**
     * Drawn only when destinationAzimuth is non-null and hasLocation is true.
     */
    private DualRingDrawable destinationArrow;
    /**
     * Drawn only while destinationName is non-null; its labels come from the destination setters.
     */
    private MultiLayerIndicator destinationPanel;

    // parameters for colors
    private int colorPrimary;
    private int colorPrimaryDark;
    /**
     * Not read by loadAttributes, so it stays 0 until setColorPrimaryLight is called.
     */
    private int colorPrimaryLight;
    private int colorAccent;
    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;
    private int textColorPrimaryOverAccent;
    /**
     * Background choice: 0 clears it, and 1, 2 and 3 fill it with primary dark, primary and
     * primary light; any other value leaves the current background in place.
     */
    private int backgroundColorId;
    /**
     * Multiplier on the fitted side for layer sizes and on the tap radius; 1 means full size.
     */
    private float sizeScale;
    /**
     * Forwarded with each color set that refreshLayers pushes, which is why changing it reruns
     * refreshLayers.
     */
    private boolean swapColors;

    // parameters for content
    private int unit;
    /**
     * Stored as given; onDraw negates it when rotating the scale and subtracts it from the
     * destination azimuth for the arrow.
     */
    private float azimuth;
    /**
     * Null when the attribute is absent or the value is cleared, which hides the destination
     * arrow.
     */
    private Float destinationAzimuth;
    private String destinationName;
    /**
     * Null when the attribute is absent, kept apart from an explicit 0 by hasValue.
     */
    private Integer destinationIcon;
    private String destinationHeading;
    private String destinationDistance;
    private String destinationAltitudeDifference;
    /**
     * Target course angle; null lets the ring end unrotated. Changes between values are animated
     * through animatedCourseScaleAzimuth.
     */
    private Float courseScaleAzimuth;

    // parameters for layout
    private boolean hasLocation;
    private String noLocationText;

    // parameters for displaying options
    private boolean drawMap;
    private boolean drawHeadingArrow;
    private boolean drawFinish;
    /**
     * Defaults to true here because the one-argument constructor never sets it; false makes
     * applyBackground clear the background whatever backgroundColorId says.
     */
    private boolean drawBackgroundColor = true;

    // internal parameters
    private float centerX;
    /**
     * Together with centerX, the origin onDraw translates to and the center of the tap circle;
     * both come from updateLayout and stay 0 before the first size change.
     */
    private float centerY;
    /**
     * Non-null only from the first animation update until the animation ends; onDraw prefers it
     * over courseScaleAzimuth.
     */
    private Float animatedCourseScaleAzimuth;
    /**
     * Created on the first animated course change and reused afterwards, so its listeners are
     * added once.
     */
    ValueAnimator courseScaleAnimator;

    /**
     * Field initializers run after the View constructor has returned, so getContext is already
     * available here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                // A tap counts only when the view is clickable, one pointer is down and it lies
                // within a radius scaled by view width and sizeScale. For width 800 and sizeScale
                // 1 the radius is 800 / 1600 * 413.33398, about 206.7, so a tap 150 px from the
                // center is inside and one 250 px away is not.
                private boolean isTapInside(MotionEvent event) {
                    if (isClickable() && event.getPointerCount() == 1) {
                        float x = event.getX();
                        float y = event.getY();
                        float deltaX = x - centerX;
                        float deltaY = y - centerY;
                        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                        float areaRadius = getWidth() / 1600.0F * 413.33398F * sizeScale;
                        return distance < areaRadius;
                    }
                    return false;
                }

                // Returning false for a down outside the circle makes the view decline the
                // gesture, so the rest of its events are not delivered here and can reach views
                // behind it.
                @Override
                public boolean onDown(MotionEvent e) {
                    return isTapInside(e);
                }

                // The up position is checked again, so a finger that ends outside the circle
                // produces no click.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (isTapInside(e)) {
                        performClick();
                        return true;
                    }
                    return false;
                }
            });

    /**
     * Programmatic constructor: builds the layers, turns on map, heading arrow and finish with
     * size scale 1, and leaves colors, unit, hasLocation and backgroundColorId at 0 or false
     * before refreshLayers pushes them.
     */
    @Keep
    public CompassUnit(Context context) {
        super(context);

        compassMap = new MultiRingDrawable(context, 1600);
        rotatingScale = new ArcDrawable();
        courseScale = new SingleRingDrawable();
        finishOverlay = new CircleDrawable(context, 1600);
        destinationArrow = new DualRingDrawable();
        destinationPanel = new MultiLayerIndicator(context);

        sizeScale = 1f;
        drawMap = true;
        drawHeadingArrow = true;
        drawFinish = true;

        refreshLayers();
    }

    /**
     * XML constructor: layer creation and all defaults happen in loadAttributes, which must run
     * before any layer is used.
     */
    public CompassUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    /**
     * Pushes every stored color, width and display flag into the layers and sets the background.
     * Every layer must already exist, and the method does not invalidate, so a caller after
     * construction must redraw itself, as setSwapColors does.
     */
    private void refreshLayers() {
        // parameters transferred to 'compassMap'
        compassMap.setRingSizes(colorAccent, colorPrimary, colorPrimaryDark, swapColors);

        // parameters transferred to 'rotatingScale'
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        rotatingScale.setStrokeWidth(unit);

        // parameters transferred to 'courseScale'
        courseScale.setRingSizes(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                swapColors
        );
        courseScale.setRingWidth(unit);

        // parameters applied to this view (not to any layer)
        applyBackground();

        // parameters from content
        compassMap.setShowDot(shouldDrawMap());
        compassMap.setShowHalo(drawHeadingArrow);
        destinationArrow.setWidths(textColorPrimaryOverAccent, colorAccent);

        // parameters from 'destinationPanel'
        destinationPanel.configure(
                colorPrimary,
                colorPrimaryDark,
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                colorAccent,
                swapColors
        );
        destinationPanel.setDetailed(hasLocation);
        destinationPanel.setSimpleLabel(noLocationText);
    }

    /**
     * Recreates all layers, reads the component and color attribute sets from the theme, and at
     * the end calls refreshLayers so the layers match what was read.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        compassMap = new MultiRingDrawable(context, 1600);
        rotatingScale = new ArcDrawable();
        courseScale = new SingleRingDrawable();
        finishOverlay = new CircleDrawable(context, 1600);
        destinationArrow = new DualRingDrawable();
        destinationPanel = new MultiLayerIndicator(context);

        // No default style attribute or resource is given, so only the XML attributes and the
        // theme supply values.
        TypedArray cua = context.getTheme().obtainStyledAttributes(attrs, CompassUnitAttrs.attributes, 0, 0);
        TypedArray sca = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.colorAttributes, 0, 0);
        try {
            // given colors
            colorPrimary = sca.getColor(StyleableIds.colorPrimary, 0);
            colorPrimaryDark = sca.getColor(StyleableIds.colorPrimaryDark, 0);
            colorAccent = sca.getColor(StyleableIds.colorAccent, 0);
            textColorPrimaryOverPrimary = sca.getColor(StyleableIds.textColorPrimaryOverPrimary, 0);
            textColorPrimaryOverPrimaryDark = sca.getColor(StyleableIds.textColorPrimaryOverPrimaryDark, 0);
            textColorPrimaryOverAccent = sca.getColor(StyleableIds.textColorPrimaryOverAccent, 0);

            // Read as an int with default 0, so a missing attribute means no background.
            backgroundColorId = sca.getInt(StyleableIds.backgroundColorId, 0);
            swapColors = sca.getBoolean(StyleableIds.swapColors, false);
            drawBackgroundColor = cua.getBoolean(CompassUnitAttrs.drawBackgroundColor, true);

            // given content
            unit = cua.getInt(CompassUnitAttrs.unit, 0);
            azimuth = cua.getFloat(CompassUnitAttrs.azimuth, 0f);
            // hasValue separates an absent attribute from a value of 0, keeping the nullable
            // fields null when nothing is given.
            if (cua.hasValue(CompassUnitAttrs.destinationAzimuth))
                destinationAzimuth = cua.getFloat(CompassUnitAttrs.destinationAzimuth, 0f);
            else
                destinationAzimuth = null;
            destinationName = cua.getString(CompassUnitAttrs.destinationName);
            if (cua.hasValue(CompassUnitAttrs.destinationIcon))
                destinationIcon = cua.getInt(CompassUnitAttrs.destinationIcon, 0);
            else
                destinationIcon = null;
            destinationHeading = cua.getString(CompassUnitAttrs.destinationHeading);
            destinationDistance = cua.getString(CompassUnitAttrs.destinationDistance);
            destinationAltitudeDifference = cua.getString(CompassUnitAttrs.destinationAltitudeDifference);
            if (cua.hasValue(CompassUnitAttrs.courseScaleAzimuth))
                courseScaleAzimuth = cua.getFloat(CompassUnitAttrs.courseScaleAzimuth, 0f);
            else
                courseScaleAzimuth = null;

            // given display options
            drawMap = cua.getBoolean(CompassUnitAttrs.drawMap, true);
            // All three display flags default to true when their attributes are absent.
            drawFinish = cua.getBoolean(CompassUnitAttrs.drawFinish, true);
            drawHeadingArrow = cua.getBoolean(CompassUnitAttrs.drawHeadingArrow, true);

            // given layout options
            sizeScale = cua.getFloat(CompassUnitAttrs.sizeScale, 1f);
            // Defaults to true from XML, while the programmatic constructor leaves it false.
            hasLocation = cua.getBoolean(CompassUnitAttrs.hasLocation, true);
            noLocationText = cua.getString(CompassUnitAttrs.noLocationText);
        } finally {
            // Recycled in the finally block so both arrays are returned even when a read throws.
            cua.recycle();
            sca.recycle();
        }

        refreshLayers();
    }

    /**
     * For example drawMap true with destinationName null gives true, while any non-null name gives
     * false.
     */
    private boolean shouldDrawMap() {
        return drawMap && destinationName == null;
    }

    /**
     * Depends on drawBackgroundColor, backgroundColorId and the matching color, so the color
     * setters call it only when the changed color is the one on show.
     */
    private void applyBackground() {
        if (drawBackgroundColor) {
            if (backgroundColorId == 0) {
                // no background
                setBackground(null);
            } else if (backgroundColorId == 1) {
                // primary dark
                setBackgroundColor(colorPrimaryDark);
            } else if (backgroundColorId == 2) {
                // primary
                setBackgroundColor(colorPrimary);
            } else if (backgroundColorId == 3) {
                // primary light
                setBackgroundColor(colorPrimaryLight);
            }
        }
        else {
            setBackground(null);
        }
    }

    /**
     * Fits a square into the area inside the padding and scales it. With 1080 by 800 and 40 px
     * padding on every side, the inner size is 1000 by 720 and the side 720; with sizeScale 0.5
     * each layer gets 360, and the center lands at (540, 400).
     */
    private void updateLayout(int w, int h) {
        int inW = w - (getPaddingLeft() + getPaddingRight());
        int inH = h - (getPaddingTop() + getPaddingBottom());
        int side = Math.min(inW, inH);
        // layers may not exist yet while the superclass constructor runs
        if (compassMap != null) {
            compassMap.setSize((int)(side * sizeScale));
            rotatingScale.setSize((int)(side * sizeScale));
            courseScale.setSize((int)(side * sizeScale));
            finishOverlay.setSize((int)(side * sizeScale));
            destinationArrow.setScale((int)(side * sizeScale), (int)(side * sizeScale));
            destinationPanel.setLayerScale((int)(side * sizeScale), (int)(side * sizeScale));
        }
        // The center uses the inner box, not the square, so the layers stay centered when one side
        // is longer.
        centerX = (getPaddingLeft() + (inW / 2f));
        centerY = (getPaddingTop() + (inH / 2f));
    }

    public float getAzimuth() {
        return azimuth;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public int getTextColorPrimaryOverAccent() {
        return textColorPrimaryOverAccent;
    }

    public int getTextColorSecondaryOverAccent() {
        return 0;
    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    public int getTextColorSecondaryOverPrimary() {
        return 0;
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    public int getTextColorSecondaryOverPrimaryDark() {
        return 0;
    }

    public int getTextColorPrimaryOverPrimaryLight() {
        return 0;
    }

    public int getTextColorSecondaryOverPrimaryLight() {
        return 0;
    }

    /**
     * Returns the target angle, not the value shown during an animation.
     */
    public Float getCourseScaleAzimuth() {
        return courseScaleAzimuth;
    }

    public float getSizeScale() {
        return sizeScale;
    }

    public int getUnit() {
        return unit;
    }

    //region ---- View
    @Override
    protected void onDraw(Canvas canvas) {
        // Translating to the center lets every layer draw around the origin; the order of the
        // calls below sets the stacking, with later layers on top.
        super.onDraw(canvas);

        canvas.translate(centerX, centerY);

        compassMap.draw(canvas);
        rotatingScale.drawRotated(canvas, -azimuth);
        if (animatedCourseScaleAzimuth != null)
            courseScale.drawRotated(canvas, -animatedCourseScaleAzimuth);
        else if (courseScaleAzimuth != null)
            courseScale.drawRotated(canvas, -courseScaleAzimuth);
        else
            courseScale.draw(canvas);
        // The arrow angle is the destination azimuth relative to the current heading: azimuth 30
        // and destination 90 give a rotation argument of 60.
        if (destinationAzimuth != null && hasLocation)
            destinationArrow.drawRotated(canvas, -azimuth + destinationAzimuth);
        if (destinationName != null)
            destinationPanel.draw(canvas);
        if (drawFinish)
            finishOverlay.draw(canvas);
    }

    /**
     * Keeps any EXACTLY size and otherwise uses the smaller of the two given sizes, making the
     * view square when nothing is fixed: AT_MOST 1080 by AT_MOST 600 measures 600 by 600, and
     * EXACTLY 1080 by AT_MOST 1920 measures 1080 by 1080. Padding is not added.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int dst = Math.min(wSize, hSize);

        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? wSize : dst,
                hMode == MeasureSpec.EXACTLY ? hSize : dst);
    }

    /**
     * Each size change recomputes layer sizes and the center before the next draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }

    /**
     * All touch handling goes through the gesture detector, which calls performClick itself;
     * View's own touch handling is not run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    //endregion

    //region ---- Setters
    // params from content
    public void setAzimuth(float azimuth) {
        // Exact float comparison; any different value just redraws, since the angle is applied
        // only in onDraw.
        if (this.azimuth == azimuth)
            return; // not changed

        this.azimuth = azimuth;
        invalidate();
    }

    /**
     * No invalidate is needed here because applyBackground replaces the background itself.
     */
    @Override
    public void setBackgroundColorId(int backgroundColorId) {
        if (this.backgroundColorId == backgroundColorId)
            return; // not changed

        this.backgroundColorId = backgroundColorId;
        applyBackground();
    }

    /**
     * Accent feeds the map, the rotating scale and the arrow, so each of those is reconfigured
     * with the new value.
     */
    @Override
    public void setColorAccent(int colorAccent) {
        if (this.colorAccent == colorAccent)
            return; // not changed

        this.colorAccent = colorAccent;
        compassMap.setRingSizes(
                this.colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                this.colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        destinationArrow.setWidths(textColorPrimaryOverAccent, this.colorAccent);
        invalidate();
    }

    /**
     * Primary feeds the map and the rotating scale, and the background when backgroundColorId is
     * 2.
     */
    @Override
    public void setColorPrimary(int colorPrimary) {
        if (this.colorPrimary == colorPrimary)
            return; // not changed

        this.colorPrimary = colorPrimary;
        compassMap.setRingSizes(
                colorAccent,
                this.colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                colorAccent,
                this.colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        if (backgroundColorId == 2)
            // primary
            applyBackground();
        invalidate();
    }

    /**
     * Works like setColorPrimary, with backgroundColorId 1 deciding whether the background is
     * reapplied.
     */
    @Override
    public void setColorPrimaryDark(int colorPrimaryDark) {
        if (this.colorPrimaryDark == colorPrimaryDark)
            return; // not changed

        this.colorPrimaryDark = colorPrimaryDark;
        compassMap.setRingSizes(
                colorAccent,
                colorPrimary,
                this.colorPrimaryDark,
                swapColors
        );
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                colorAccent,
                colorPrimary,
                this.colorPrimaryDark,
                swapColors
        );
        if (backgroundColorId == 1)
            // primary dark
            applyBackground();
        invalidate();
    }

    /**
     * Primary light feeds no layer; it only matters when backgroundColorId is 3.
     */
    @Override
    public void setColorPrimaryLight(int colorPrimaryLight) {
        if (this.colorPrimaryLight == colorPrimaryLight)
            return; // not changed

        this.colorPrimaryLight = colorPrimaryLight;
        if (backgroundColorId == 3)
            // primary light
            applyBackground();
        invalidate();
    }

    /**
     * Animates the course ring between angles. Coming from or going to null uses 0 or 360 as the
     * far end, whichever is nearer to the known angle: null to 250 animates 360 to 250, null to 90
     * animates 0 to 90, and 200 to null animates 200 to 360.
     */
    public void setCourseScaleAzimuth(Float courseScaleAzimuth) {
        if (Objects.equals(this.courseScaleAzimuth, courseScaleAzimuth))
            return; // not changed

        float beginValue = 0f;
        float endValue = 0f;

        if (courseScaleAzimuth != null) {
            // animate here from 0 or 360 to 'courseScaleAzimuth'
            if (this.courseScaleAzimuth == null)
                beginValue = (courseScaleAzimuth > 180f ? 360f : 0f);
            else
                beginValue = this.courseScaleAzimuth;
            endValue = courseScaleAzimuth;
        } else {
            if (this.courseScaleAzimuth != null) {
                // animate here from 'courseScaleAzimuth' to 0 or 360
                beginValue = this.courseScaleAzimuth;
                endValue = (this.courseScaleAzimuth > 180f ? 360f : 0f);
            } else {
                // nothing animate here
                return;
            }
        }

        // Stored before animating, so once the animation ends onDraw falls back to this new value.
        this.courseScaleAzimuth = courseScaleAzimuth;

        // When DeviceUtil.animationsEnabled is false, the ring jumps straight to the new angle on
        // the next draw.
        if (DeviceUtil.animationsEnabled()) {
            // Cancelling a running animator fires its end listener, which clears
            // animatedCourseScaleAzimuth before the values are replaced. The new run starts from
            // the previous target, not from the angle shown mid-animation.
            if (courseScaleAnimator != null) {
                courseScaleAnimator.cancel();
                PropertyValuesHolder pvh = courseScaleAnimator.getValues()[0];
                pvh.setFloatValues(beginValue, endValue);
            } else {
                courseScaleAnimator = ValueAnimator.ofFloat(beginValue, endValue);
                courseScaleAnimator.setDuration(300);
                courseScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator anim) {
                        // ofFloat yields boxed Float values, so the cast holds.
                        animatedCourseScaleAzimuth = (Float) (anim.getAnimatedValue());
                        invalidate();
                    }
                });
                courseScaleAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the animated value hands drawing back to courseScaleAzimuth, or
                        // to the unrotated ring when that is null.
                        animatedCourseScaleAzimuth = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            courseScaleAnimator.start();
        } else {
            invalidate();
        }
    }

    /**
     * Each destination text setter forwards to its own panel method: altitude difference to
     * setLabel, distance to setSubtitle, heading to setRingLabel.
     */
    public void setDestinationAltitudeDifference(String destinationAltitudeDifference) {
        if (Objects.equals(this.destinationAltitudeDifference, destinationAltitudeDifference))
            return; // not changed

        this.destinationAltitudeDifference = destinationAltitudeDifference;
        destinationPanel.setLabel(this.destinationAltitudeDifference);
        invalidate();
    }

    /**
     * Only a redraw is needed because onDraw reads the value; null hides the arrow.
     */
    public void setDestinationAzimuth(Float destinationAzimuth) {
        if (Objects.equals(this.destinationAzimuth, destinationAzimuth))
            return; // not changed

        this.destinationAzimuth = destinationAzimuth;
        invalidate();
    }

    public void setDestinationDistance(String destinationDistance) {
        if (Objects.equals(this.destinationDistance, destinationDistance))
            return; // not changed

        this.destinationDistance = destinationDistance;
        destinationPanel.setSubtitle(this.destinationDistance);
        invalidate();
    }

    public void setDestinationHeading(String destinationHeading) {
        if (Objects.equals(this.destinationHeading, destinationHeading))
            return; // not changed

        this.destinationHeading = destinationHeading;
        destinationPanel.setRingLabel(this.destinationHeading);
        invalidate();
    }

    /**
     * A null icon is forwarded to the panel unchanged.
     */
    public void setDestinationIcon(Integer destinationIcon) {
        if (Objects.equals(this.destinationIcon, destinationIcon))
            return; // not changed

        this.destinationIcon = destinationIcon;
        destinationPanel.setIcon(this.destinationIcon);
        invalidate();
    }

    /**
     * The name also decides whether the panel is drawn and, through shouldDrawMap, the map dot.
     */
    public void setDestinationName(String destinationName) {
        if (Objects.equals(this.destinationName, destinationName))
            return; // not changed

        this.destinationName = destinationName;
        destinationPanel.setBaseLabel(this.destinationName);
        compassMap.setShowDot(shouldDrawMap());
        invalidate();
    }

    public void setDrawBackgroundColor(boolean drawBackgroundColor) {
        if (this.drawBackgroundColor == drawBackgroundColor)
            return; // not changed

        this.drawBackgroundColor = drawBackgroundColor;
        applyBackground();
    }

    /**
     * Read only in onDraw, so a redraw is enough.
     */
    public void setDrawFinish(boolean drawFinish) {
        if (this.drawFinish == drawFinish)
            return; // not changed

        this.drawFinish = drawFinish;
        invalidate();
    }

    public void setDrawHeadingArrow(boolean drawHeadingArrow) {
        if (this.drawHeadingArrow == drawHeadingArrow)
            return; // not changed

        this.drawHeadingArrow = drawHeadingArrow;
        compassMap.setShowHalo(this.drawHeadingArrow);
        invalidate();
    }

    public void setDrawMap(boolean drawMap) {
        if (this.drawMap == drawMap)
            return; // not changed

        this.drawMap = drawMap;
        compassMap.setShowDot(shouldDrawMap());
        invalidate();
    }

    /**
     * Changes both the panel's detail mode and, in onDraw, whether the arrow is shown.
     */
    public void setHasLocation(boolean hasLocation) {
        if (this.hasLocation == hasLocation)
            return; // not changed

        this.hasLocation = hasLocation;
        destinationPanel.setDetailed(this.hasLocation);
        invalidate();
    }

    public void setNoLocationText(String noLocationText) {
        if (Objects.equals(this.noLocationText, noLocationText))
            return; // not changed

        this.noLocationText = noLocationText;
        destinationPanel.setSimpleLabel(this.noLocationText);
        invalidate();
    }

    // resizes itself if padding changed
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Before the first layout the width and height are 0, so the inner size goes negative when
        // there is padding; onSizeChanged recomputes it once the view is sized.
        super.setPadding(left, top, right, bottom);
        updateLayout(getWidth(), getHeight());
    }

    // resizes itself if padding changed
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateLayout(getWidth(), getHeight());
    }

    /**
     * Rescales the layers and, through isTapInside, the tap radius.
     */
    public void setSizeScale(float sizeScale) {
        if (this.sizeScale == sizeScale)
            return; // not changed

        this.sizeScale = sizeScale;
        updateLayout(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The swap flag reaches four layers, so all layer state is pushed again rather than one layer
     * at a time.
     */
    @Override
    public void setSwapColors(boolean swapColors) {
        if (this.swapColors == swapColors)
            return; // not changed

        this.swapColors = swapColors;
        refreshLayers();
        invalidate();
    }

    /**
     * Feeds the rotating scale and the arrow.
     */
    @Override
    public void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent) {
        if (this.textColorPrimaryOverAccent == textColorPrimaryOverAccent)
            return; // not changed

        this.textColorPrimaryOverAccent = textColorPrimaryOverAccent;
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                this.textColorPrimaryOverAccent,
                colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        destinationArrow.setWidths(this.textColorPrimaryOverAccent, colorAccent);
        invalidate();
    }

    /**
     * Feeds the rotating scale and the course ring.
     */
    @Override
    public void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary) {
        if (this.textColorPrimaryOverPrimary == textColorPrimaryOverPrimary)
            return; // not changed

        this.textColorPrimaryOverPrimary = textColorPrimaryOverPrimary;
        rotatingScale.configure(
                this.textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        courseScale.setRingSizes(
                this.textColorPrimaryOverPrimary,
                textColorPrimaryOverPrimaryDark,
                swapColors
        );
        invalidate();
    }

    /**
     * Feeds the rotating scale and the course ring.
     */
    @Override
    public void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark) {
        if (this.textColorPrimaryOverPrimaryDark == textColorPrimaryOverPrimaryDark)
            return; // not changed

        this.textColorPrimaryOverPrimaryDark = textColorPrimaryOverPrimaryDark;
        rotatingScale.configure(
                textColorPrimaryOverPrimary,
                this.textColorPrimaryOverPrimaryDark,
                textColorPrimaryOverAccent,
                colorAccent,
                colorPrimary,
                colorPrimaryDark,
                swapColors
        );
        courseScale.setRingSizes(
                textColorPrimaryOverPrimary,
                this.textColorPrimaryOverPrimaryDark,
                swapColors
        );
        invalidate();
    }

    @Override
    public void setTextColorPrimaryOverPrimaryLight(int textColorPrimaryOverPrimaryLight) {
        // dummy
    }

    @Override
    public void setTextColorSecondaryOverAccent(int textColorSecondaryOverAccent) {
        // dummy
    }

    @Override
    public void setTextColorSecondaryOverPrimary(int textColorSecondaryOverPrimary) {
        // dummy
    }

    @Override
    public void setTextColorSecondaryOverPrimaryDark(int textColorSecondaryOverPrimaryDark) {
        // dummy
    }

    @Override
    public void setTextColorSecondaryOverPrimaryLight(int textColorSecondaryOverPrimaryLight) {
        // dummy
    }

    /**
     * Passed as the stroke width of the rotating scale and the ring width of the course ring.
     */
    public void setUnit(int unit) {
        if (this.unit == unit)
            return; // not changed

        this.unit = unit;
        rotatingScale.setStrokeWidth(this.unit);
        courseScale.setRingWidth(this.unit);
        invalidate();
    }
    //endregion
}
