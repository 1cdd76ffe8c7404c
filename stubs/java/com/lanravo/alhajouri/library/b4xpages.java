// Stand-in for the B4XPages library module: pages in a stack over the activity's content. Showing a
// page creates its root once, hides the page below and raises B4XPage_Appear; closing the top page
// shows the one below again. Page ids compare without case.
package com.lanravo.alhajouri.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class b4xpages {
	private static final HashMap<String, Page> pages = new HashMap<String, Page>();
	private static final ArrayList<Page> stack = new ArrayList<Page>();

	private static class Page {
		B4AClass page;
		B4XViewWrapper root;
		String title = "";
	}

	/** Creates the main page, registers it before its Initialize, and shows it. */
	public static void _start(BA ba) throws Exception {
		pages.clear();
		stack.clear();
		b4xmainpage main = new b4xmainpage();
		_addpage(ba, "MainPage", main);
		main._initialize(ba);
		_showpage(ba, "MainPage");
	}

	public static void _addpage(BA ba, String id, Object page) {
		Page p = new Page();
		p.page = (B4AClass) page;
		pages.put(id.toLowerCase(Locale.ROOT), p);
	}

	public static Object _getpage(BA ba, String id) {
		return pages.get(id.toLowerCase(Locale.ROOT)).page;
	}

	public static b4xmainpage _mainpage(BA ba) {
		return (b4xmainpage) _getpage(ba, "MainPage");
	}

	private static Page find(Object page) {
		for (Page p : pages.values())
			if (p.page == page)
				return p;
		return null;
	}

	public static void _settitle(BA ba, Object page, String title) {
		Page p = find(page);
		p.title = title;
		if (!stack.isEmpty() && stack.get(stack.size() - 1) == p)
			BA.activity.setTitle(title);
	}

	public static void _showpage(BA ba, String id) {
		Page p = pages.get(id.toLowerCase(Locale.ROOT));
		if (!stack.isEmpty() && stack.get(stack.size() - 1) == p)
			return;
		if (p.root == null) {
			int[] size = Common.contentSize();
			p.root = B4XViewWrapper.XUI.CreatePanel(p.page.getBA(), "");
			ViewGroup content = (ViewGroup) BA.activity.findViewById(android.R.id.content);
			content.addView((View) p.root.getObject(), new FrameLayout.LayoutParams(size[0], size[1]));
			p.page.getBA().raiseEvent(null, "b4xpage_created", p.root);
		}
		// The page below is only hidden, and no B4XPage_Disappear is raised, unlike the library,
		// which raises it on the page that goes out of view.
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).root.setVisible(false);
		stack.remove(p);
		stack.add(p);
		show(p);
	}

	private static void show(Page p) {
		p.root.setVisible(true);
		p.root.BringToFront();
		BA.activity.setTitle(p.title);
		p.page.getBA().raiseEvent(null, "b4xpage_appear");
	}

	/** Closes the page when it is the one shown. */
	public static void _closepage(BA ba, Object page) {
		Page p = find(page);
		if (stack.isEmpty() || stack.get(stack.size() - 1) != p)
			return;
		stack.remove(p);
		p.root.setVisible(false);
		if (!stack.isEmpty())
			show(stack.get(stack.size() - 1));
	}

	/** The back key: asks the top page's B4XPage_CloseRequest and closes it when the answer is True. */
	public static void _back() {
		final Page p = stack.get(stack.size() - 1);
		Object answer = p.page.getBA().raiseEvent(null, "b4xpage_closerequest");
		BA.ResumableSub close = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				if (result == null || Boolean.TRUE.equals(result[0]))
					close(p);
			}
		};
		if (answer instanceof AbsObjectWrapper)
			Common.WaitFor("complete", p.page.getBA(), close, answer);
		else
			close(p);
	}

	private static void close(Page p) {
		if (p == pages.get("mainpage"))
			BA.activity.finish();
		else
			_closepage(null, p.page);
	}
}
