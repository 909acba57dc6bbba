/*
 * Draws a stack of text, icon and tick layers straight onto a canvas, with no bitmap cache, so
 * every setter takes effect on the next draw. The detailed flag, false after construction, chooses
 * between two views: the side label and icon are always drawn, followed either by the upper, lower
 * and plain labels plus tick marks, or by the single icon label. Text setters route strings to
 * single layers, configure assigns colours, and setLayerScale sizes every layer to one square.
 */
package app.ui.indicators;

import android.content.Context;
import android.graphics.Canvas;

import dial.IconDial;
import dial.IconLabel;
import dial.LowerTextLabel;
import dial.PlainTextLabel;
import dial.SideTextLabel;
import dial.TickMarks;
import dial.UpperTextLabel;

public class MultiLayerIndicator {
    private SideTextLabel baseLayer;
    private UpperTextLabel ringLayer;
    private LowerTextLabel arcLayer;
    private PlainTextLabel dotLayer;
    private TickMarks tickLayer;
    private IconDial iconLayer;
    private IconLabel simpleLayer;
    private boolean detailed;

    public MultiLayerIndicator(Context context) {
        this.baseLayer = new SideTextLabel(1600);
        this.ringLayer = new UpperTextLabel(1600);
        this.arcLayer = new LowerTextLabel(1600);
        this.dotLayer = new PlainTextLabel(1600);
        this.tickLayer = new TickMarks(1600);
        this.detailed = false;
        this.simpleLayer = new IconLabel(context, 1600);
        this.iconLayer = new IconDial(context, 1600);
    }

    private void drawLayers(Canvas c) {
        this.baseLayer.draw(c);
        this.iconLayer.draw(c);
        if (this.detailed) {
            this.ringLayer.draw(c);
            this.arcLayer.draw(c);
            this.dotLayer.draw(c);
            this.tickLayer.draw(c);
            // The early return keeps the icon label out of the detailed view.
            return;
        }
        this.simpleLayer.draw(c);
    }

    public MultiLayerIndicator draw(Canvas c) {
        drawLayers(c);
        return this;
    }

    public void setLabel(String newText) {
        this.dotLayer.setText(newText);
    }

    /**
     * no5 colours the side label and icon; bb selects no4 for the four detail layers and no1 for
     * the icon label, otherwise no3 and no2. Example: configure(1,2,3,4,5,true) gives detail
     * colour 4 and icon-label colour 1.
     */
    public MultiLayerIndicator configure(int no1, int no2, int no3, int no4, int no5, boolean bb) {
        this.baseLayer.setColor(no5);
        this.iconLayer.setColor(no5);
        if (bb) {
            no3 = no4;
        }
        if (!bb) {
            no1 = no2;
        }
        this.ringLayer.setColor(no3);
        this.arcLayer.setColor(no3);
        this.dotLayer.setColor(no3);
        this.tickLayer.setColor(no3);
        this.simpleLayer.setColor(no1);
        return this;
    }

    public void setSubtitle(String newText) {
        this.arcLayer.setText(newText);
    }

    public void setDetailed(boolean newDetailed) {
        this.detailed = newDetailed;
    }

    public void setRingLabel(String newText) {
        this.ringLayer.setText(newText);
    }

    public void setIcon(Integer newIcon) {
        this.iconLayer.setIcon(newIcon);
    }

    public void setBaseLabel(String newText) {
        this.baseLayer.setText(newText);
    }

    public void setSimpleLabel(String newText) {
        this.simpleLayer.setText(newText);
    }

    /**
     * Hidden layers are resized too, so switching detailed needs no further resize.
     */
    public MultiLayerIndicator setLayerScale(int no1, int no2) {
        this.baseLayer.resize((no1), (no1));
        this.iconLayer.resize((no1), (no1));
        this.ringLayer.resize((no1), (no1));
        this.arcLayer.resize((no1), (no1));
        this.dotLayer.resize((no1), (no1));
        this.tickLayer.resize(no1, no1);
        this.simpleLayer.resize(no1, no1);
        return this;
    }
}
