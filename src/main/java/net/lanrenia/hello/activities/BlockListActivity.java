/*
 * Shows the block list that MainActivity holds, in a list backed by BlockListAdapter, behind a
 * back arrow that acts like the system back key.
 */
package net.lanrenia.hello.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import net.lanrenia.hello.adapters.BlockListAdapter;
import net.lanrenia.hello.databinding.ActivityBlockListBinding;
import net.lanrenia.hello.models.BlockList;

/**
 * Lists the users this user has blocked, as MainActivity loaded them; a long press on one offers
 * Unblock (relations/blocks/remove, through BlockListAdapter).
 */
public class BlockListActivity extends AppCompatActivity {

    private ActivityBlockListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlockListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter gets its own copy: on unblock it removes the user from both lists.
        BlockListAdapter adapter = new BlockListAdapter(this, new ArrayList<BlockList>(MainActivity.blockListArrayList));
        // The adapter holds a copy taken when the screen opens, so blocks loaded later appear only
        // when the screen is opened again.
        binding.listView.setAdapter(adapter);
        binding.imageViewback.setOnClickListener(v -> onBackPressed());
    }
}
