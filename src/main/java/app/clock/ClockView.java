/*
 * Draws a three-ring arc clock in a fixed width and height: the outer ring shows hours, the middle
 * one minutes and the inner one seconds, with the hour and minute printed across the middle.
 * updateTime sets the shared Calendar to the system time and fills the text fields. onDraw works
 * out the ring angles from that same Calendar through getSecondsInDegree, so the rings and the
 * text both show the time of the last updateTime call. refresh runs updateTime and invalidates
 * only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import styling.ArcStyleable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ClockView extends RelativeLayout implements ArcStyleable {
    public Calendar calendar;
    public String colorHex;
    public int seconds,minutes;
    public String timePattern, amPm;
    public final Context context;
    /*===S==M==H=====*/
    public float[] degrees;
    public final int width;
    public final int height;
    /**
     * One fortieth of the width by integer division, the unit for every ring inset, stroke and
     * text size; a width of 400 gives 10, and any width under 40 gives 0.
     */
    public final int strokeUnit;
    public final RectF bounds;
    public final Paint paint;
    /**
     * Reused on every getSecondsInDegree call and returned as degrees, so degrees and angles are
     * one array.
     */
    public final float[] angles;
    public Typeface typeface;
    public final Path path;
    public Date lastDate;
    /**
     * Set by WidgetAction to the x position of each ACTION_DOWN.
     */
    public float touchX;
    public Handler handler; public WidgetRefresh ticker;
    public ClockView(int w, int h, Context context, Typeface mainFont, String hexColorFormat) {
        super(context);
        angles = new float[3];
        colorHex = "";
        timePattern = "";
        amPm = "";
        detached = false;
        colorHex = hexColorFormat;
        this.context = context;
        typeface = mainFont;
        width=w;
        height=h;
        strokeUnit=width/40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds=new RectF();
        // Field initializers run before this body, so the SimpleDateFormat fields read here are
        // ready; the calendar is first created here, at the current time.
        degrees = getSecondsInDegree();
        path=new Path();
        setOnTouchListener(new WidgetAction(this,context,width,height,context,0));
    }

    /**
     * Gives 6° per second, 6° per minute plus 0.1° per second, and 30° per hour plus 0.5° per
     * minute; 3:20:15 gives 90, 121.5 and 100. "hh" yields 1 to 12, so twelve o'clock gives 360 or
     * more.
     */
    private float[] getSecondsInDegree() {
        if (calendar == null) calendar = Calendar.getInstance();
        lastDate = this.calendar.getTime();
        seconds = Integer.parseInt(secondsFormat.format(lastDate));
        minutes = Integer.parseInt(minutesFormat.format(lastDate));
        int hours = Integer.parseInt(hoursFormat.format(lastDate));
        float[] r = this.angles;
        r[0] = seconds * 6;
        r[1] = (minutes * 6) + ((float) seconds * 0.1f);
        r[2] = (hours * 30) + ((float) minutes * 0.5F);
        return r;
    }

    @Override
    public final void setHexColor(String hexColor) {
        this.colorHex=hexColor;
        if(attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        if(attached) invalidate();
    }

    @Override
    public final void refresh() {
        updateTime();
        if(attached) invalidate();
    }

    /**
     * The system 24-hour setting picks the pattern: "H" gives 0 to 23 and no marker, while "h"
     * gives 1 to 12 and sets amPm from "aa". Minutes are zero-padded and seconds are not; onDraw
     * parses all three as integers.
     */
    public final void updateTime() {
        if (calendar == null) calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if(android.text.format.DateFormat.is24HourFormat(context)){
            timePattern = "H";
            amPm = "";
        }else{
            timePattern = "h";
            amPm = (String) DateFormat.format("aa", calendar);
        }
        minutesText = DateFormat.format("mm", calendar).toString();
        secondsText = DateFormat.format("s", calendar).toString();
        hoursText = DateFormat.format(timePattern, calendar).toString();
    }

    /**
     * Fixed to English so the digits always parse; these feed only the ring angles.
     */
    public final SimpleDateFormat secondsFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
    public final SimpleDateFormat minutesFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
    public final SimpleDateFormat hoursFormat = new SimpleDateFormat("hh", Locale.ENGLISH);

    public boolean detached, attached=false;
    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        attached=true;
        // Each attach makes a new Handler and ticker and runs the ticker once at once; detaching
        // only clears the flags.
        handler = new Handler();
        (this.ticker = new WidgetRefresh(this, 17)).run();
    }
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        attached=false;
    }
    public String hoursText="",minutesText="",secondsText="";
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        degrees = getSecondsInDegree();
        paint.setStrokeWidth((float) strokeUnit/3);
        paint.setStyle(Paint.Style.STROKE);
        int countStroke;
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit *4);
        paint.setColor(Color.WHITE);
        //hours
        paint.setColor(Color.parseColor("#99888888"));
        // The inset is half the four-unit stroke, so the ring's outer edge meets the view edge:
        // width 400 gives inset 20 and stroke 40.
        bounds.set(strokeUnit *2,strokeUnit *2, width - strokeUnit *2, height - strokeUnit *2);
        canvas.drawArc(bounds, 0, 360f, false, paint);
        paint.setColor(Color.WHITE);
        // The modulo keeps the sweep under a full turn; 12:30 gives 375, drawn as 15.
        canvas.drawArc(bounds, -90, degrees[2] %360, false, paint);
        int hours_i = Integer.parseInt(hoursText);
        paint.setColor(Color.parseColor("#"+colorHex));
        // -90 is twelve o'clock. In 24-hour mode hour 15 starts at 360, the same place as hour 3.
        canvas.drawArc(bounds,(hours_i * 30) -90, 30f, false, paint);
        paint.setColor(Color.DKGRAY);
        for (countStroke = 0; countStroke < 12; ++countStroke) {
            // Each 1° tick starts half a degree early, so it is centred on its division.
            canvas.drawArc(bounds, (float) (countStroke *30 + -90.5), 1f, false, paint);
        }
        //Minutes
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#99888888"));
        bounds.set(strokeUnit *6,strokeUnit *6, width - strokeUnit *6, height - strokeUnit *6);
        canvas.drawArc(bounds, 0, 360f, false, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(bounds, (float) -90.5, degrees[1], false, paint);
        int minutes_i = Integer.parseInt(minutesText);
        paint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(bounds, (minutes_i * 6) -90, 6f, false, paint);
        paint.setColor(Color.DKGRAY);
        for (countStroke = 0; countStroke < 60; ++countStroke) {
            canvas.drawArc(bounds, (float) (countStroke * 6 + -90.5), 1f, false, paint);
        }
        //Seconds
        paint.setColor(Color.parseColor("#99888888"));
        bounds.set(strokeUnit *8,strokeUnit *8, width - strokeUnit *8, height - strokeUnit *8);
        canvas.drawArc(bounds, 0, 360f, false, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(bounds, (float) -90.5, degrees[0], false, paint);
        int seconds_i = Integer.parseInt(secondsText);
        paint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(bounds, (seconds_i * 6) -90, 6f, false, paint);
        paint.setColor(Color.DKGRAY);
        bounds.set(strokeUnit *8,strokeUnit *8, width - strokeUnit *8, height - strokeUnit *8);
        for (countStroke = 0; countStroke < 60; ++countStroke) {
            canvas.drawArc(bounds, (float) (countStroke * 6 + -90.5), 1f, false, paint);
        }
        paint.setTextSize(10 * strokeUnit);
        paint.setTextAlign(Paint.Align.RIGHT);
        PaintUtils.applyColor(new StringBuilder("#"), this.colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(this.typeface);
        path.reset();
        path.moveTo(0, height/2f);
        path.lineTo(width/2f, height/2f);
        // Right-aligned on a path from the left edge to the centre, so the hour ends at the centre
        // line, four units lower.
        canvas.drawTextOnPath(hoursText, path, 0, strokeUnit *4, paint);
        paint.setTextSize(5 * strokeUnit);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Minutes start half a unit right of centre. The lower-case marker shares this path four
        // units lower and is empty in 24-hour mode.
        path.moveTo(width/2f +(strokeUnit/2f), height/2f);
        path.lineTo(width, height/2f);
        canvas.drawTextOnPath(minutesText, path, 0, 0, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setTextSize(4 * strokeUnit);
        canvas.drawTextOnPath(" "+amPm.toLowerCase(), path, 0, strokeUnit *4, paint);
    }
}
