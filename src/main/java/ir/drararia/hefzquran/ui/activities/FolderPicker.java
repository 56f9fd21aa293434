/*
 * Lets the user walk the storage tree and returns one absolute path to the caller. onCreate reads
 * the extras and wires the list, up, select and cancel buttons, then calls open for the start
 * folder. After that, open is the only code that changes location, and it refills the items list
 * that the adapter shares, so the path label, the list and the select button all refer to the same
 * folder. A tapped folder goes back into open. A tapped file or the select button ends in
 * finishWith, which puts the path in the result extra "data".
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.Adapters.FolderAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.FilePojo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Browses the storage to choose a folder, or a file when the extra "pickFiles" is true. Extras
 * "title" and "location" (the folder to start in) are optional. The chosen absolute path comes
 * back in the result extra "data".
 */
public class FolderPicker extends AppCompatActivity {

    /**
     * Folder currently listed; select returns it and up moves to its parent.
     */
    private File location;
    private boolean pickFiles;
    /**
     * The same list object is handed to the adapter, so open changes it in place and then notifies
     * the adapter instead of creating a new list.
     */
    private final ArrayList<FilePojo> items = new ArrayList<>();
    private FolderAdapter adapter;
    private TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fp_main_layout);
        Intent intent = getIntent();
        pickFiles = intent.getBooleanExtra("pickFiles", false);
        TextView tvTitle = findViewById(R.id.fp_tv_title);
        String title = intent.getStringExtra("title");
        tvTitle.setText(title != null ? title : getString(pickFiles ? R.string.fp_select_file : R.string.fp_select_folder));
        String start = intent.getStringExtra("location");
        // A start path that is missing or is not a directory falls back to the external storage
        // root; for example, a "location" naming a file starts at that root.
        location = start != null && new File(start).isDirectory() ? new File(start) : Environment.getExternalStorageDirectory();

        tvLocation = findViewById(R.id.fp_tv_location);
        ListView listView = findViewById(R.id.fp_listView);
        adapter = new FolderAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Items only contain files when pickFiles is true, so in folder mode every tap opens a
            // folder.
            FilePojo item = items.get(position);
            if (item.isFolder()) {
                open(new File(item.getPath()));
            } else {
                finishWith(item.getPath());
            }
        });
        findViewById(R.id.fp_btn_up).setOnClickListener(v -> {
            // getParentFile is null at the file-system root, and an unreadable parent is skipped,
            // so the button does nothing there rather than showing an empty list.
            File parent = location.getParentFile();
            if (parent != null && parent.canRead()) {
                open(parent);
            }
        });
        findViewById(R.id.fp_btn_select).setOnClickListener(v -> finishWith(location.getAbsolutePath()));
        // In file mode the only way to return a result is tapping a file.
        findViewById(R.id.fp_btn_select).setVisibility(pickFiles ? android.view.View.GONE : android.view.View.VISIBLE);
        findViewById(R.id.fp_btn_cancel).setOnClickListener(v -> {
            // Cancel returns no intent, so the caller gets no "data" extra.
            setResult(RESULT_CANCELED);
            finish();
        });
        open(location);
    }

    /**
     * Shows the folders of dir, then (when picking a file) its files, each group by name.
     */
    private void open(File dir) {
        location = dir;
        tvLocation.setText(dir.getAbsolutePath());
        items.clear();
        // listFiles returns null when the folder cannot be read, which leaves the list empty.
        File[] files = dir.listFiles();
        if (files != null) {
            // One case-insensitive sort followed by a folder pass and then a file pass keeps
            // folders ahead of files, each group in name order. For example, folders "b" and
            // "Audio" and the file "a.mp3" are listed as Audio, b, a.mp3.
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isDirectory() && !f.isHidden()) {
                    items.add(new FilePojo(f.getName(), f.getAbsolutePath(), true));
                }
            }
            if (pickFiles) {
                for (File f : files) {
                    if (f.isFile() && !f.isHidden()) {
                        items.add(new FilePojo(f.getName(), f.getAbsolutePath(), false));
                    }
                }
            }
        }
        // Must come after the list is refilled, or the ListView keeps showing stale rows.
        adapter.notifyDataSetChanged();
    }

    private void finishWith(String path) {
        Intent result = new Intent();
        result.putExtra("data", path);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
