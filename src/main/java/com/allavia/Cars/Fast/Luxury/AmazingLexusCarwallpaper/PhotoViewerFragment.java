package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo fitted inside the page, and a caption panel with its
 * title and caption that can be shown or hidden.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTION = "showCaption";

    /**
     * The image cache; after a recreation the application's instance.
     */
    private ImageCache imageCache;

    /**
     * The caption panel while the view exists.
     */
    private View captionPanel;

    /**
     * Returns a page for the photo.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean showCaption, ImageCache imageCache) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTION, showCaption);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        setCaptionState(args.getBoolean(ARG_SHOW_CAPTION), false);

        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        final String assetPath = args.getString(ARG_ASSET_PATH);
        final ImageView photo = view.findViewById(R.id.photo);
        photo.setTag(assetPath);
        final BitmapDrawable drawable = imageCache.getDrawable(assetPath, new ImageLoadRequest(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel, fading it when animate is true; the state is kept for a
     * view created later.
     */
    public void setCaptionState(boolean show, boolean animate) {
        getArguments().putBoolean(ARG_SHOW_CAPTION, show);
        if (captionPanel == null) {
            return;
        }
        if (animate) {
            final AlphaAnimation fade = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
            fade.setDuration(captionPanel.getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionPanel.startAnimation(fade);
        }
        captionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
