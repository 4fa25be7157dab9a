package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static final int fastScrollEnabled = 0x7f030220;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f030221;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f030222;
        public static final int fastScrollVerticalThumbDrawable = 0x7f030223;
        public static final int fastScrollVerticalTrackDrawable = 0x7f030224;
        public static final int layoutManager = 0x7f0302cd;
        public static final int recyclerViewStyle = 0x7f03043e;
		
        public static final int reverseLayout = 0x7f030445;
        public static final int spanCount = 0x7f030492;
        public static final int stackFromEnd = 0x7f0304a1;

        private attr() {}
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 0x7f06009a;
        public static final int fastscroll_margin = 0x7f06009b;
        public static final int fastscroll_minimum_range = 0x7f06009c;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a4;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a5;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a6;

        private dimen() {}
    }

	public static final class id_2 {
        public static final int item_touch_helper_previous_elevation = 0x7f0902c7;
        private id_2() {}
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f030220,
                0x7f030221, 0x7f030222, 0x7f030223, 0x7f030224,
                0x7f0302cd, 0x7f030445, 0x7f030492, 0x7f0304a1
        };
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
		
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {}
    }

    private R() {
    }
}
