package com.brisanix.android.accordion;

public final class R {
	public static final class array {
		public static final int accordion_sections = 0x7f030000;
		public static final int accordion_visibility = 0x7f030001;
	}

	public static final class attr {
		public static final int custom_font = 0x7f040109;
		public static final int header_layout_fold_button_id = 0x7f0401ff;
		public static final int header_layout_id = 0x7f040200;
		public static final int header_layout_label_id = 0x7f040201;
		public static final int icon_label = 0x7f040216;
		public static final int icon_resource = 0x7f040217;
		public static final int icon_resource_off = 0x7f040218;
		public static final int section_bottom = 0x7f04038f;
		public static final int section_container = 0x7f040390;
		public static final int section_container_parent = 0x7f040391;
		public static final int section_headers = 0x7f040392;
		public static final int section_visibility = 0x7f040393;
	}
	public static final class layout {
		public static final int accordion_footer = 0x7f0c001a;
		public static final int accordion_header = 0x7f0c001b;
		public static final int accordion_section = 0x7f0c001c;
		public static final int main = 0x7f0c00b2;
	}

	public static final class id {
		public static final int accordion_view = 0x7f09001a;
		public static final int editText1 = 0x7f090188;
		public static final int example_get_by_id = 0x7f09019a;
		public static final int foldButton = 0x7f0901dd;
		public static final int foldText = 0x7f0901de;
		public static final int mainlayout = 0x7f0902be;
		public static final int ratingBar1 = 0x7f09037c;
		public static final int section_content = 0x7f090412;
		public static final int seekBar1 = 0x7f090417;
	}

	public static final class drawable {
		public static final int down = 0x7f0800ba;
		public static final int footer_solid = 0x7f0800ce;
		public static final int header_border = 0x7f0800cf;
		public static final int header_solid = 0x7f0800d0;
		public static final int header_solid_inner = 0x7f0800d1;
		public static final int header_solid_outer = 0x7f0800d2;
		public static final int section = 0x7f0801a4;
		public static final int section_border = 0x7f0801a5;
		public static final int section_footer_bg = 0x7f0801a6;
		public static final int section_footer_border = 0x7f0801a7;
		public static final int section_header_bg = 0x7f0801a8;
		public static final int section_solid = 0x7f0801a9;
		public static final int up = 0x7f0801d9;
	}
	public static final class color {
		public static final int border_color = 0x7f0600c3;
		public static final int header_border_shadow = 0x7f06014c;
		public static final int header_color = 0x7f06014e;
		public static final int section_color = 0x7f0601c7;
	}
	public static final class styleable {
		public static final int[] accordion = { 0x7f040109, 0x7f0401ff,
				0x7f040200, 0x7f040201, 0x7f04038f, 0x7f040390, 0x7f040391,
				0x7f040392, 0x7f040393 };
		public static final int[] image_labeled_button = { 0x7f040216,
				0x7f040217 };
		public static final int[] toggle_image_labeled_button = { 0x7f040218 };
		public static final int accordion_custom_font = 0;
		public static final int accordion_header_layout_fold_button_id = 1;
		public static final int accordion_header_layout_id = 2;
		public static final int accordion_header_layout_label_id = 3;
		public static final int accordion_section_bottom = 4;
		public static final int accordion_section_container = 5;
		public static final int accordion_section_container_parent = 6;
		public static final int accordion_section_headers = 7;
		public static final int accordion_section_visibility = 8;
		public static final int image_labeled_button_icon_label = 0;
		public static final int image_labeled_button_icon_resource = 1;
		public static final int toggle_image_labeled_button_icon_resource_off = 0;

	}

	public static final class string {
		public static final int app_name = 0x7f110208;
	}
}
