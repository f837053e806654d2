/*
 * Renders the current month as a grid inside a rounded panel and highlights today's date.
 * refreshDate recomputes the month name and redraws only when the day has changed since the last
 * draw. onDraw derives the whole layout from the view's width and builds a 42-entry list of blank
 * and day strings. It then passes each entry to drawCell, which picks the highlight paint for the
 * entry that matches today. The constructor sets none of the public fields (paints, path, formats,
 * day names, sizes, colour), so they must be assigned before the view draws, and attached controls
 * whether refreshDate may invalidate.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import core.Prefs;
import core.Strings;
import drawing.PaintUtils;
import refresh.Refreshable;
import styling.PaintStyleUtils;

/**
 * Draws a month grid: the month name, a row of weekday names starting on Sunday, then six rows of
 * seven day cells. The grid is rebuilt from the current time on every draw.
 */
public final class CalendarView extends RelativeLayout implements Refreshable {

    public String dayNameTue;
    public String dayNameMon;
    public String dayNameWed;
    public String dayNameThu;
    public String dayNameFri;
    public String dayNameSat;
    public String firstDayName;
    /**
     * Two spaces; onDraw reassigns it on every draw and uses it for every leading and trailing
     * cell, so it is the same width as a padded day number.
     */
    public String blankCell;
    public Typeface typeface;
    public int rowHeight;
    /**
     * columnX starts each draw at width / 8 and is then widened by a fifth for the day rows, so
     * the days sit slightly right of the weekday names; width 480 gives 60 for the names and 72
     * for the days.
     */
    public int columnX;
    public int rowY;
    public String colorHex;
    /**
     * Not computed in this class; it pushes the weekday row down (rowY = width / 3 + cellWidth)
     * and sets how far drawCell shifts the highlighted date.
     */
    public int cellWidth;

    public String monthName;

    /**
     * Set by the attach and detach callbacks; refreshDate invalidates only while this is true.
     */
    public boolean attached = false;

    public String dayNameSun;

    public Date today;
    public Calendar calendar;

    public Date firstOfMonth;

    public int columnWidth;

    public Date lastOfMonth;

    public Context context;

    public int width;
    public int height;

    public Path path;

    public static final int DEFAULT_OFFSET = 0;
    public int padding;
    public float cornerRadius;
    public CornerPathEffect cornerEffect;

    public TextPaint textPaint;
    public Paint paint;
    public TextPaint headerPaint;
    public SimpleDateFormat dayFormat;
    /**
     * Rebuilt on every draw with exactly 42 strings, seven per row; at most 6 leading blanks plus
     * 31 days fit, so the trailing padding always reaches 42 and the indexed reads in onDraw stay
     * in range.
     */
    public ArrayList cells;
    /**
     * 1 for a month starting on Sunday through 7 for Saturday; the number of leading blanks is
     * this value minus one.
     */
    public int firstWeekdayOffset;
    public int daysInMonth;
    public int cellIndex;
    /**
     * Today's day text from dayFormat, written near the start of each draw; refreshDate compares
     * the current day against it to decide whether to redraw.
     */
    public String lastDate;

    /**
     * Only calls super; paints, path, dayFormat, typeface, colorHex, sizes and day names stay null
     * or zero here and must be assigned before onDraw or refreshDate runs, because both
     * dereference them.
     */
    public CalendarView(Context context) {

        super(context);

    }

    /**
     * The trimmed cell text is compared with lastDate, so a padded cell " 5" matches when
     * dayFormat yields "5". The match is drawn with textPaint, shifted left by half of cellWidth
     * and down by a third of it (cellWidth 30 moves it 15 left and 10 down). Every other cell uses
     * the passed paint at the given point. lastDate must be set first, and onDraw sets it before
     * any call.
     */
    public final void drawCell(int x, int y, Canvas canvas, TextPaint cellPaint, String text) {

        // The cell of the current date is drawn with the highlight paint
        if(lastDate.equalsIgnoreCase(text.trim())) {

            canvas.drawText(text, (x - (cellWidth / 2)), (y + (cellWidth / 3)), this.textPaint);

        } else {

            canvas.drawText(text, x, y, cellPaint);

        }

        return;


    }

    /**
     * Recomputes today, the calendar and the month name, then invalidates only when the day text
     * differs from the one the last draw used. Repeated refreshes within one day therefore cause
     * no redraw, and before the first draw lastDate is null, so nothing is invalidated.
     */
    public final void refreshDate() {
        this.today = new Date();
        Calendar calendar = this.calendar = Calendar.getInstance();
        calendar.setTime(this.today);

        Date date = Calendar.getInstance().getTime();

        // Only the exact stored code "en" forces English month names; any other value, or no
        // value, uses the device locale.
        String prefId = Prefs.instance.getString(R.string.pref_key__language_code, "");
        if(prefId.equals("en")) {

            monthName = Strings.formatLabel((new SimpleDateFormat("MMMM", Locale.ENGLISH)).format(Long.valueOf(date.getTime())));

        }else {

            monthName = Strings.formatLabel((new SimpleDateFormat("MMMM", Locale.getDefault())).format(Long.valueOf(date.getTime())));

        }
        // Uses the same formatter that onDraw uses for lastDate, so the two strings are
        // comparable; both are trimmed before the comparison.
        String lastDateVal = this.dayFormat.format(this.calendar.getTime());
        if (this.lastDate != null && !this.lastDate.trim().equals(lastDateVal.trim()) && this.attached) {
            this.invalidate();

        }

        return;

    }

    /**
     * Marks the view attached and posts a WidgetRefresh for it 350 ms later, on a Handler bound to
     * the looper of the thread running the attach callback.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        (new Handler()).postDelayed(new WidgetRefresh(this, 18), 350);
        return;
    }

    /**
     * attached is cleared before detaching, so refreshDate can no longer invalidate a view that
     * has left the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
        return;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        int width_8;
        super.onDraw(canvas);
        Paint lPaint = this.paint;

        // Sets the fill style for the background panel, coloured through the helpers from colorHex
        // with the "#4D" prefix; cornerEffect rounds the corners of the path drawn with it.
        PaintUtils.applyColor(PaintStyleUtils.styleWithPrefix(lPaint, Paint.Style.FILL, "#4D"), colorHex, lPaint);
        lPaint.setPathEffect(cornerEffect);
        Path path = this.path;
        // The shared path is reset on each draw so earlier edges do not pile up. It starts at
        // (padding, padding) and runs to the right edge, then PaintUtils.addLines extends it with
        // the width, height and padding values.
        path.reset();
        float fltPadding = (float)padding;
        path.moveTo(fltPadding, fltPadding);
        float fltWidth = (float)width;
        path.lineTo(fltWidth, fltPadding);
        float fltHeight = (float)height;
        PaintUtils.addLines(path, fltWidth, fltHeight, fltPadding, fltHeight);

        canvas.drawPath(path, lPaint);
        // reset clears the fill style, colour and corner effect before the paint is reused as a
        // stroke; it is restyled at the top of every draw.
        lPaint.reset();
        lPaint.setStyle(Paint.Style.STROKE);
        TextPaint textPaint = this.textPaint;
        // colorHex is stored without '#'; Color.parseColor throws IllegalArgumentException unless
        // the joined string is #RRGGBB or #AARRGGBB.
        textPaint.setColor(Color.parseColor(new StringBuilder("#").append(colorHex).toString()));
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, lPaint);
        textPaint.setTypeface(typeface);
        TextPaint headerPaint = this.headerPaint;
        headerPaint.setTypeface(typeface);
        lPaint.setTypeface(typeface);
        // Today is read again on every draw and lastDate is updated, so the highlight follows the
        // clock and refreshDate compares against what was actually drawn.
        this.today = new Date();
        this.calendar = Calendar.getInstance();
        this.cells = new ArrayList();
        this.lastDate = this.dayFormat.format(this.calendar.getTime());
        // All layout derives from width alone. For width 480, columns are 60 apart starting at 60
        // and rows are 40 apart. The month name is drawn at size 32 at y 80, and the weekday names
        // at size 21 at y 160 + cellWidth.
        this.columnX = width_8 = width / 8;
        this.rowY = width / 3 + this.cellWidth;
        this.calendar.setTime(this.today);
        // Centre alignment makes each x value below the centre of its column, both for the weekday
        // names and for the day cells, which reuse headerPaint.
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTextSize((float)(width / 15));
        canvas.drawText(this.monthName, (float)(width / 2), (float)(width / 6), headerPaint);
        this.columnWidth = width_8;
        this.rowHeight = width / 12;
        headerPaint.setTextSize((float)(width / 22));
        canvas.drawText(this.dayNameSun, (float)this.columnX, (float)this.rowY, headerPaint);
        canvas.drawText(this.dayNameMon, (float)(this.columnX + this.columnWidth), (float)this.rowY, headerPaint);
        canvas.drawText(this.dayNameTue, (float)(this.columnX + (this.columnWidth * 2)), (float)this.rowY, headerPaint);
        canvas.drawText(this.dayNameWed, (float)(this.columnX + (this.columnWidth * 3)), (float)this.rowY, headerPaint);
        canvas.drawText(this.dayNameThu, (float)(this.columnX + (this.columnWidth * 4)), (float)this.rowY, headerPaint);
        canvas.drawText(this.dayNameFri, (float)(this.columnX + (this.columnWidth * 5)), (float)this.rowY, headerPaint);
        int lastColumnX = (this.columnX + (this.columnWidth * 6));
        canvas.drawText(this.dayNameSat, (float)lastColumnX, (float)this.rowY, headerPaint);
        // This moves to the 1st of the month, and later to its last day via getActualMaximum.
        this.calendar.set(Calendar.DATE, 1);
        this.firstOfMonth = this.calendar.getTime();
        // The English locale is forced so the comparisons against "Sun" to "Sat" below work
        // whatever the device language is.
        this.firstDayName = new SimpleDateFormat("EEE", Locale.ENGLISH).format(this.firstOfMonth);
        String blankCell = this.blankCell = "  ";
        this.firstWeekdayOffset = 3;
        // For example, a month whose 1st is a Wednesday gets offset 4, so three blanks come before
        // day 1 and it lands in the fourth column, under the Wednesday name.
        if (this.firstDayName.equals("Sun")) {
            this.firstWeekdayOffset = 1;

        } else if (this.firstDayName.equals("Mon")) {
            this.firstWeekdayOffset = 2;

        } else if (this.firstDayName.equals("Tue")) {
            this.firstWeekdayOffset = 3;

        } else if (this.firstDayName.equals("Wed")) {
            this.firstWeekdayOffset = 4;

        } else if (this.firstDayName.equals("Thu")) {
            this.firstWeekdayOffset = 5;

        } else if (this.firstDayName.equals("Fri")) {
            this.firstWeekdayOffset = 6;

        } else if (this.firstDayName.equals("Sat")) {
            this.firstWeekdayOffset = 7;

        }

        this.calendar.set(Calendar.DATE, this.calendar.getActualMaximum(Calendar.DATE));
        this.lastOfMonth = this.calendar.getTime();
        // The last day formatted as "dd" and parsed back gives the month length, for example 28 or
        // 29 for February.
        this.daysInMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(this.lastOfMonth));
        this.cells.clear();
        cellIndex = 0;
        // Leading blanks, the days of the month, then trailing blanks up to 42 cells
        int i = 1;
        Integer second = firstWeekdayOffset;
        while (i < second) {
            cells.add(cellIndex, blankCell);
            cellIndex++;
            i = i + 1;
        }

        i = 1;
        second = daysInMonth;
        while (i <= second) {
            // Single digits get a leading space so every day string has two characters, like the
            // two-space blank; drawCell trims it away before the today comparison.
            if (i > 0 && i < 10) {
                cells.add(cellIndex, " " + i);
            } else {
                cells.add(cellIndex, String.valueOf(i));
            }

            cellIndex++;
            i = i + 1;
        }

        // Pads to six full rows; a month that starts on Friday or Saturday can fill 37 cells.
        i = cellIndex;
        while (i < 42) {
            cells.add(cellIndex, blankCell);
            cellIndex++;
            i = i + 1;
        }

        // columnX is widened in place; the width / 8 assignment at the top of the next draw
        // restores it, so the shift does not build up across draws.
        int columnXVal = columnX;
        columnXVal = columnXVal + (columnXVal / 5);
        columnX = columnXVal;

        // Cell i is drawn in column i % 7 and row i / 7 + 1, one rowHeight further down per row
        // below the weekday names.
        Object objCells1 = cells.get(0);
        drawCell(columnXVal, rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(1);
        drawCell(columnX + columnWidth, rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(2);
        drawCell(columnX + (columnWidth * 2), rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(3);
        drawCell(columnX + (columnWidth * 3), rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(4);
        drawCell(columnX + (columnWidth * 4), rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(5);
        drawCell(columnX + (columnWidth * 5), rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(6);
        drawCell(columnX + (columnWidth * 6), rowY + rowHeight, canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(7);
        drawCell(columnX, rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(8);
        drawCell(columnX + columnWidth, rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(9);
        drawCell(columnX + (columnWidth * 2), rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(10);
        drawCell(columnX + (columnWidth * 3), rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(11);
        drawCell(columnX + (columnWidth * 4), rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(12);
        drawCell(columnX + (columnWidth * 5), rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(13);
        drawCell(columnX + (columnWidth * 6), rowY + (rowHeight * 2), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(14);
        drawCell(columnX, rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(15);
        drawCell(columnX + columnWidth, rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(16);
        drawCell(columnX + (columnWidth * 2), rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(17);
        drawCell(columnX + (columnWidth * 3), rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(18);
        drawCell(columnX + (columnWidth * 4), rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(19);
        drawCell(columnX + (columnWidth * 5), rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(20);
        drawCell(columnX + (columnWidth * 6), rowY + (rowHeight * 3), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(21);
        drawCell(columnX, rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(22);
        drawCell(columnX + columnWidth, rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(23);
        drawCell(columnX + (columnWidth * 2), rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(24);
        drawCell(columnX + (columnWidth * 3), rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(25);
        drawCell(columnX + (columnWidth * 4), rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 =  cells.get(26);
        drawCell(columnX + (columnWidth * 5), rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(27);
        drawCell(columnX + (columnWidth * 6), rowY + (rowHeight * 4), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(28);
        drawCell(columnX, rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(29);
        drawCell(columnX + columnWidth, rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(30);
        drawCell(columnX + (columnWidth * 2), rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(31);
        drawCell(columnX + (columnWidth * 3), rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(32);
        drawCell(columnX + (columnWidth * 4), rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(33);
        drawCell(columnX + (columnWidth * 5), rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        objCells1 = cells.get(34);
        drawCell(columnX + (columnWidth * 6), rowY + (rowHeight * 5), canvas, headerPaint, (String) objCells1);

        // Indices 35 to 41 form the sixth row. They are usually blanks, but a 31-day month
        // starting on Saturday puts day 30 at index 35 and day 31 at index 36.
        for (i = 35; i < 42; i++) {
            drawCell(columnX + (columnWidth * (i % 7)), rowY + (rowHeight * 6), canvas, headerPaint, (String) cells.get(i));
        }

        return;
    }
}
