/*
 * Lists the boards for one class level as rows, showing each board's display name and a tick on
 * the row whose key matches the board stored in AppPreferences. The keys come from a string-array
 * resource chosen by the class level, and the display names come from the BoardRegistry map.
 * Tapping a row writes its key to the preferences and rebinds every row, so the tick moves to the
 * tapped board without the adapter keeping any selection state of its own.
 */
package com.galterix.generalappnew.ui.view.Intro.boardselect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.BoardRegistry;
import com.galterix.generalappnew.util.BoardRegistry.ClassLevel;

import in.smize.kilijosiyam.R;

import java.util.Arrays;
import java.util.List;

public class BoardSelectAdapter extends RecyclerView.Adapter<BoardSelectAdapter.BoardViewHolder> {
    AppPreferences preferences;
    Context context;
    /**
     * Board keys from the resource array, in resource order; a different class level needs a new
     * adapter.
     */
    List<String> boards;

    public BoardSelectAdapter(Context context, ClassLevel currentClass) {
        this.context = context;
        this.boards = loadBoards(currentClass);
        preferences = new AppPreferences(context);
    }

    private List<String> loadBoards(ClassLevel currentClass) {
        // Starts with the 10th-class array, so a class level matched by no case below still yields
        // the 10th list.
        int boardResource = R.array.board_10th;
        switch (currentClass) {
            case CLASS_10: boardResource = R.array.board_10th;break;
            case CLASS_11: boardResource = R.array.board_11th;break;
            case CLASS_12: boardResource = R.array.board_12th;break;
        }

        // Arrays.asList gives a fixed-size list, so adding or removing entries would throw.
        return Arrays.asList(context.getResources().getStringArray(boardResource));
    }

    private String getBoardName(String boardType) {
        // A key missing from BoardRegistry's map gives null as the row text.
        return BoardRegistry.getBoardNames().get(boardType);
    }

    @NonNull
    @Override
    public BoardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View boardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_select_item, parent, false);
        return new BoardViewHolder(boardView);
    }

    @Override
    public void onBindViewHolder(@NonNull BoardViewHolder holder, int position) {
        holder.nameView.setText(getBoardName(boards.get(position)));
        // The comparison ignores case, so a stored key that differs only in case still ticks this
        // row.
        if(preferences.getBoard().equalsIgnoreCase(boards.get(position))){
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, because the holder may have been rebound to
                // another row since it was bound here.
                preferences.setBoard(boards.get(holder.getAdapterPosition()));
                // Rebinds all rows so the previously ticked row hides its icon and the tapped row
                // shows it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return boards.size();
    }

    class BoardViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView selectedIcon;
        public BoardViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.board_name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.boardselected);
        }
    }

}
