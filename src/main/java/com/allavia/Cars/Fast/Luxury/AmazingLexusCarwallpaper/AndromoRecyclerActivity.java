package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An abstract base class for screens that show the app's sections as a grid of cells, each
 * labelled with its activity's label and opening that activity when tapped.
 */
public abstract class AndromoRecyclerActivity extends AppCompatActivity {

    /**
     * The sections, as class names relative to the package.
     */
    protected abstract String[] getActivityClassNames();

    /**
     * Called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_main);

        final RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new SectionAdapter(getActivityClassNames()));
    }

    /**
     * One cell per section.
     */
    final class SectionAdapter extends RecyclerView.Adapter<SectionHolder> {

        /** The sections' class names relative to the package. */
        private final String[] classNames;

        /**
         * Class constructor.
         */
        SectionAdapter(String[] classNames) {
            this.classNames = classNames;
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }

        @Override
        public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionHolder((TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dashboard_entry, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionHolder holder, int position) {
            final ComponentName component = new ComponentName(getPackageName(),
                    getPackageName() + "." + classNames[position]);
            holder.component = component;
            try {
                final PackageManager pm = getPackageManager();
                holder.label.setText(pm.getActivityInfo(component, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                holder.label.setText(classNames[position]);
            }
        }
    }

    /**
     * A section cell: its label, and the activity it opens.
     */
    final class SectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /** The cell's label. */
        final TextView label;
        /** The activity the cell opens. */
        ComponentName component;

        /**
         * Class constructor.
         */
        SectionHolder(TextView label) {
            super(label);
            this.label = label;
            label.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ActivityStarter.start(AndromoRecyclerActivity.this, new Intent().setComponent(component));
        }
    }

}
