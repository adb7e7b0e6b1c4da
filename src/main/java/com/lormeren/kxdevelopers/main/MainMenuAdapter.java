/*
 * Binds MainMenu entries to tappable rows with a circular icon and a label. Taps are passed to an
 * OnIconClickListener, which the caller registers through setOnIconClickListener. That listener
 * must be set before any row is tapped, because onClick calls it with no null check.
 */
package com.lormeren.kxdevelopers.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.views.CircleImageView;

import java.util.ArrayList;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MenuViewHolder> {
    FragmentActivity fActivity;
    ArrayList<MainMenu> listMenu;
    private OnIconClickListener onIconClickListener;

    public MainMenuAdapter(FragmentActivity fActivity, ArrayList<MainMenu> listMenu) {
        this.fActivity = fActivity;
        this.listMenu = listMenu;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(fActivity).inflate(R.layout.activity_main_menu_adapter, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it.
        final MainMenu menu = listMenu.get(position);

        holder.imgMenu.setImageResource(menu.getImageDrawable());
        holder.txtMenuName.setText(menu.getMenuName());

        holder.menuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, together with the label,
                // so a handler can branch on either value.
                onIconClickListener.onIconClick(position, menu.getMenuName());
            }
        });

    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    @Override
    public int getItemCount() {
        return listMenu.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout menuContainer;
        CircleImageView imgMenu;
        TextView txtMenuName;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            menuContainer = itemView.findViewById(R.id.menuContainer);
            imgMenu = itemView.findViewById(R.id.imgMenu);
            // The label view uses the txtTeam id from the menu row layout.
            txtMenuName = itemView.findViewById(R.id.txtTeam);
        }
    }
}
