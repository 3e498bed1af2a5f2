package io.dcloud.feature.gallerydmc;

/**
 *	内部资源文件
 */
public final class R {

    private R() {
    }


    public static final class drawable {
        public static final int dcloud_gallery_action_btn = 0x7f06006e;
        public static final int dcloud_gallery_btn_selected = 0x7f06006f;
        public static final int dcloud_gallery_btn_unselected = 0x7f060070;
        public static final int dcloud_gallery_default_check = 0x7f060071;
        public static final int dcloud_gallery_default_image = 0x7f060072;
        public static final int dcloud_gallery_ic_back = 0x7f060073;
        public static final int dcloud_gallery_text_indicator = 0x7f060074;
        public static final int dcloud_gallery_video = 0x7f060075;

        private drawable() {}
    }

    public static final class id {
        public static final int bar_title = 0x7f070036;
        public static final int bottom = 0x7f07003a;
        public static final int btn_back = 0x7f07003c;
        public static final int category_btn = 0x7f070042;
        public static final int check_image = 0x7f070046;
        public static final int check_layout = 0x7f070047;
        public static final int cover = 0x7f070051;
        public static final int done = 0x7f070079;
        public static final int footer = 0x7f07008e;
        public static final int gif_info = 0x7f0700c4;
        public static final int indicator = 0x7f0700d4;
        public static final int mask_view = 0x7f0700e3;
        public static final int media_image = 0x7f0700e5;
        public static final int name = 0x7f0700eb;
        public static final int page = 0x7f0700f4;
        public static final int path = 0x7f0700f7;
        public static final int photoview = 0x7f0700f8;
        public static final int play_view = 0x7f0700f9;
        public static final int preview = 0x7f0700fa;
        public static final int recycler_view = 0x7f07010d;
        public static final int select_text = 0x7f07012a;
        public static final int size = 0x7f070139;
        public static final int textView_gif = 0x7f070152;
        public static final int textView_size = 0x7f070153;
        public static final int top = 0x7f07015d;
        public static final int video_info = 0x7f0701e2;
        public static final int viewpager = 0x7f0701e3;

        private id() {}
    }

    public static final class layout {
        public static final int dcloud_gallery_folders_view_item = 0x7f09002a;
        /** Media */
        public static final int dcloud_gallery_media_view_item = 0x7f09002b;
        public static final int dcloud_gallery_picker_actionbar = 0x7f09002c;
        /** Media */
        public static final int dcloud_gallery_picker_main = 0x7f09002d;
        /** 预览界面 */
        public static final int dcloud_gallery_preview_actionbar = 0x7f09002e;
        public static final int dcloud_gallery_preview_bottombar = 0x7f09002f;
        public static final int dcloud_gallery_preview_fragment_item = 0x7f090030;
        /** 预览 */
        public static final int dcloud_gallery_preview_main = 0x7f090031;

        private layout() {}
    }

    public static final class color {
        public static final int default_text_color = 0x7f040035;

        private color() {}
    }

    public static final class string {
        public static final int dcloud_gallery_all_dir_name = 0x7f0c004b;
        public static final int dcloud_gallery_all_image = 0x7f0c004c;
        public static final int dcloud_gallery_all_video = 0x7f0c004d;
        public static final int dcloud_gallery_cant_play_video = 0x7f0c004f;
        public static final int dcloud_gallery_count_string = 0x7f0c0050;
        public static final int dcloud_gallery_done = 0x7f0c0051;
        public static final int dcloud_gallery_library_name = 0x7f0c0052;
        public static final int dcloud_gallery_msg_amount_limit = 0x7f0c0053;
        public static final int dcloud_gallery_msg_size_limit = 0x7f0c0054;
        public static final int dcloud_gallery_preview = 0x7f0c0055;
        public static final int dcloud_gallery_read_external_storage = 0x7f0c0056;
        public static final int dcloud_gallery_select = 0x7f0c0057;
        public static final int dcloud_gallery_select_image_title = 0x7f0c0058;
        public static final int dcloud_gallery_select_null = 0x7f0c0059;
        public static final int dcloud_gallery_select_title = 0x7f0c005a;
        public static final int dcloud_gallery_select_video_title = 0x7f0c005b;
        public static final int dcloud_gallery_video = 0x7f0c005c;
        public static final int dcloud_gallery_video_dir_name = 0x7f0c005d;

        private string() {}
    }

    public static final class xml {
        public static final int dcloud_gallery_file_dmc_paths = 0x7f0f0001;

        private xml() {}

    }

}
