package app.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import client.common.model.CategoryPage;
import common.util.codec.StringDecoder;

// The home page's category chooser: lists the categories it is handed; tapping one hands the list back with
// the chosen position (HomeFragment then shows that category).
public final class SelectionActivity extends Activity {
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (extra instanceof List) {
            items.addAll((List<?>) extra);
        }
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof CategoryPage ? ((CategoryPage) item).getClassifyName() : String.valueOf(item));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(""), items);
            data.putExtra(StringDecoder.decode(""), position);
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
    }
}
