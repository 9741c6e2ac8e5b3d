/*
 * Binds each saved text to a row showing the text in the Malayalam typeface, its relative time and
 * a delete icon. The list it receives is shared with OpenListActivity. Confirming a delete removes
 * the row through the adapter's own DatabaseHelper, drops the entry from that list and redraws, so
 * the database and the shown list change together.
 */
package bralevia.malayalam.editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import bralevia.malayalam.editor.common.CommonClass;

public class OpenListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Typeface tfMalayalam;

    private Context context;
    private ArrayList<Editor> dataList;
    private DatabaseHelper db;

    public OpenListAdapter(Context context, ArrayList<Editor> dataList) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The typeface is loaded from assets once per adapter rather than once per row.
        tfMalayalam = Typeface.createFromAsset(context.getAssets(),
                CommonClass.TYPEFACE_MALAYALAM);

        this.db = new DatabaseHelper(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row view carries its ViewHolder in the tag, so its child views are not looked
        // up again.
        if (v == null) {
            v = layoutInflater.inflate(R.layout.custom_open_list, parent,
                    false);

            holder = new ViewHolder();
            holder.save_list_title = v.findViewById(R.id.save_list_title);
            holder.save_list_time = v.findViewById(R.id.save_list_time);
            holder.save_list_delete = v.findViewById(R.id.save_list_delete);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.save_list_title.setText(dataList.get(pos).getData());
        holder.save_list_title.setTypeface(tfMalayalam);

        holder.save_list_time.setText(dataList.get(pos)
                .getRelativeDateTime(context));

        // A fresh listener is set on every bind, so a recycled row's delete icon acts on the
        // position it now shows.
        holder.save_list_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(context.getString(R.string.app_name));
                // setCancelable(false) keeps the dialog open until yes or no is pressed.
                alertDialogBuilder.setMessage(context.getString(R.string.msg_delete_confirm))
                        .setCancelable(false).setPositiveButton(context.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // The database row is deleted by id before the same position is
                                // removed from the list; notifyDataSetChanged then makes the
                                // visible rows rebind, and with them their captured positions.
                                db.deleteData(dataList.get(pos)
                                        .getId());
                                dataList.remove(pos);
                                notifyDataSetChanged();
                                Toast.makeText(context,
                                        context.getString(R.string.msg_delete_success), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });

        return v;
    }

    /**
     * Caches a row's child views so they are found only when the row layout is first inflated.
     */
    static class ViewHolder {
        TextView save_list_title;
        TextView save_list_time;
        ImageView save_list_delete;

    }

}
