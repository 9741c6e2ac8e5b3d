/*
 * Shows the saved texts, newest first, in a list with a banner ad, and returns the chosen one as
 * this activity's result. Rows are loaded once in onCreate, and the same list object is handed to
 * OpenListAdapter, which removes entries from it when a row is deleted. Tapping a row finishes
 * with RESULT_OK and the row's id under CommonClass.ScreenType.STATUS. Back or the up button
 * finishes with RESULT_CANCELED.
 */
package bralevia.malayalam.editor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import bralevia.malayalam.editor.common.CommonClass;

public class OpenListActivity extends AppCompatActivity {

    private DatabaseHelper DB;
    private CommonClass CC;
    private ArrayList<Editor> dataList;

    // resources
    private ListView savlist_list;
    private TextView save_not_found;
    private AdView ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AD011C")));

        // init db
        DB = new DatabaseHelper(OpenListActivity.this);
        CC = new CommonClass(OpenListActivity.this);
        // Read once here; the list is not reloaded while this screen stays open.
        dataList = DB.getAllSavedData();

        // banner ads
        ads = findViewById(R.id.ads);
        // The ad view is shown only after an ad arrives and hidden again if loading fails.
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ads.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                ads.setVisibility(View.GONE);
            }
        });
        ads.loadAd(new AdRequest.Builder().build());
        // loadAd returns before the ad arrives, so the view starts hidden here and onAdLoaded
        // reveals it later.
        ads.setVisibility(View.GONE);

        savlist_list = findViewById(R.id.savlist_list);
        save_not_found = findViewById(R.id.save_not_found);

        // An empty list shows the "not found" text instead, also once the adapter deletes the last
        // row.
        if (dataList != null && dataList.size() > 0) {
            savlist_list.setVisibility(View.VISIBLE);
            save_not_found.setVisibility(View.GONE);
        } else {
            savlist_list.setVisibility(View.GONE);
            save_not_found.setVisibility(View.VISIBLE);
        }

        savlist_list.setEmptyView(save_not_found);
        // The adapter gets this same list, so a delete there also shifts the entries that the
        // click listener below indexes with pos.
        savlist_list.setAdapter(new OpenListAdapter(OpenListActivity.this, dataList));
        savlist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The class here only labels the intent; setResult hands it back to whoever
                // started this screen, and nothing is launched.
                Intent i = new Intent(getApplicationContext(),
                        EditorActivity.class);
                i.putExtra(CommonClass.ScreenType.STATUS, dataList.get(pos).getId());
                setResult(RESULT_OK, i);
                finish();
            }
        });

    }


    @Override
    public void onBackPressed() {

        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        boolean result = false;

        // The up arrow enabled in onCreate is routed to onBackPressed, so it cancels exactly like
        // the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
