/*
 * Holds one saved text with its row id and timestamp string, and publishes the table and column
 * names that DatabaseHelper builds its SQL from. The timestamp stays as the text DatabaseHelper
 * wrote and becomes a Date only when getRelativeDateTime formats it for display.
 */
package bralevia.malayalam.editor;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Editor {

    // table name
    public static final String TABLE_NAME = "tbl_saved_data";

    // columns
    public static final String ID = "edt_id";
    public static final String DATA = "edt_data";
    public static final String DATE_TIME = "edt_date_time";

    // variables
    private int edt_id = 0;
    private String edt_data = "";
    private String edt_date_time = "";

    public Editor() {
    }

    public Editor(int edt_id, String edt_data, String edt_date_time) {
        this.edt_id = edt_id;
        this.edt_data = edt_data;
        this.edt_date_time = edt_date_time;
    }

    public Editor(String edt_data, String edt_date_time) {
        this.edt_data = edt_data;
        this.edt_date_time = edt_date_time;
    }

    public int getId() {
        return edt_id;
    }

    public void setId(int edt_id) {
        this.edt_id = edt_id;
    }

    public String getData() {
        return this.edt_data;
    }

    public void setData(String edt_data) {
        this.edt_data = edt_data;
    }

    public String getDateTime() {
        return this.edt_date_time;
    }

    public void setDateTime(String edt_date_time) {
        this.edt_date_time = edt_date_time;
    }

    /**
     * Parses the stored text with the same pattern and locale DatabaseHelper writes it in, then
     * lets DateUtils describe it relative to now; true asks DateUtils to include a preposition.
     */
    public String getRelativeDateTime(Context c) {
        String date = "";
        try {
            String TIMEZONE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(TIMEZONE_DATE_TIME_FORMAT, Locale.US);
            Date myDate = sdf.parse(edt_date_time);

            date = DateUtils.getRelativeTimeSpanString(c, myDate.getTime(), true).toString();

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including an empty or null timestamp, falls back to showing the
            // raw stored string.
            date = edt_date_time;
        }
        return date;
    }

}
