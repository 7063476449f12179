/*
 * Tests the local image management screen against real files. Each test writes small files at the
 * paths the app's file utility gives, after a setup step has emptied the capture and recording
 * folders. The tests select and delete a capture in edit mode through the confirmation dialog, and
 * open a recording in the viewer and then the local player. They also check the toolbar's edit
 * square by its text, its background, whether the word fits, and a drawn bitmap compared with the
 * one taken when the page opened. Native graphics mode makes that drawing produce real pixels.
 */
package com.hikvision.ivms87a0.function.imgmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.LocalFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image management (from Mine): the saved captures and recordings, grouped by day; one is
 * deleted in edit mode, and a recording opens the local player.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalFilesTest extends AppTestBase {

    /**
     * Runs before every test. The utility is asked for a path with a dummy name only to learn each
     * folder, and every file in the parent folder is deleted so earlier tests leave nothing
     * behind. A folder that does not exist yet gives null from listFiles and is skipped.
     */
    @Before
    public void noSavedFiles() {
        String[] folders = {LocalFileUtil.getCaptureFileFullPath("x", false), LocalFileUtil.getRecordFileFullPath("x", false)};
        for (String path : folders) {
            File[] files = new File(path).getParentFile().listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Writes three bytes to the path, creating any missing parent folders first; only the file's
     * presence matters to the screen. Try-with-resources closes the stream even when the write
     * fails, and the IOException passes to the test.
     */
    private static File save(String path) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    @Test
    public void selectedCaptureIsDeleted() throws Exception {
        File capture = save(LocalFileUtil.getCaptureFileFullPath("D10000001_1", true));
        PictureVideoActivity act = launch(PictureVideoActivity.class, null);
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.images_listview);
        // One capture gives one day group; more than one child view means the day header and at
        // least the capture's row are laid out.
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.getChildCount() > 1));

        assertTrue(underSquare((Toolbar) act.findViewById(R.id.ll_title), "Back") != null);
        assertTrue(squareSays(act, "Edit"));
        // The square's look at open is kept so it can be compared once the delete ends edit mode.
        Bitmap atOpen = drawn(editSquare(act));
        editSquare(act).performClick();
        assertTrue(waitFor(() -> squareSays(act, "Cancel")));
        // Child 1 is the first row under the day header. In edit mode a tap selects it, and the
        // title gains the selected count, here (1).
        list.getChildAt(1).performClick();
        assertEquals(act.getString(R.string.mine_img_mng) + "(1)",
                ((TextView) act.findViewById(R.id.imgMng_tvTitle)).getText().toString());
        act.findViewById(R.id.images_manager_delete_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog performs the delete; with the only file gone, the no-images text
        // must show.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitFor(() -> !capture.exists()));
        assertEquals(View.VISIBLE, act.findViewById(R.id.images_no_images_textview).getVisibility());
        // with nothing left the page leaves edit mode, its square as it was when the page opened
        assertTrue(squareSays(act, "Edit") && drawn(editSquare(act)).sameAs(atOpen));
    }

    /** In 中文 the square says 取消 in edit mode and 编辑 again after it. */
    @Test
    public void editSquareSaysItsWordIn中文() throws Exception {
        // Switching the qualifiers to zh before launch makes the activity load its Chinese
        // strings.
        RuntimeEnvironment.setQualifiers("zh");
        save(LocalFileUtil.getCaptureFileFullPath("D10000001_1", true));
        PictureVideoActivity act = launch(PictureVideoActivity.class, null);
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.images_listview);
        assertTrue(waitFor(() -> list.getChildCount() > 1));

        assertTrue(squareSays(act, "编辑"));
        Bitmap atOpen = drawn(editSquare(act));
        editSquare(act).performClick();
        assertTrue(squareSays(act, "取消"));
        editSquare(act).performClick();
        assertTrue(squareSays(act, "编辑") && drawn(editSquare(act)).sameAs(atOpen));
    }

    /** The edit / cancel square at the end of the toolbar. */
    private static View editSquare(PictureVideoActivity act) {
        // Keeps the toolbar's last ActionMenuView child, since a later match overwrites an earlier
        // one, and returns that menu's first child. It assumes the toolbar has a menu view,
        // because menu is used without a null check.
        ActionMenuView menu = null;
        Toolbar bar = (Toolbar) act.findViewById(R.id.ll_title);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ActionMenuView) menu = (ActionMenuView) bar.getChildAt(i);
        return menu.getChildAt(0);
    }

    /** The square shows the word on screen (its text, or the text on it), whole on the square's icon. */
    private static boolean squareSays(PictureVideoActivity act, String word) {
        View square = editSquare(act);
        // The menu item is either a TextView itself or a group whose first child is taken as the
        // text.
        TextView text = (TextView) (square instanceof TextView ? square : ((ViewGroup) square).getChildAt(0));
        // Passes only when the text matches exactly, the view has a background, and the measured
        // word fits inside the width minus the left and right padding. For example, a 40-pixel
        // word in a 60-pixel view with 8 pixels of padding on each side passes, since 40 <= 44.
        return showsWord(text) && text.getText().toString().equals(word) && text.getBackground() != null
                && text.getPaint().measureText(word) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight();
    }

    /** The view as it is drawn on screen. */
    private static Bitmap drawn(View view) {
        // Draws the view into an ARGB bitmap of its current size; a view that has not been laid
        // out has zero width, and createBitmap rejects that.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    @Test
    public void recordingOpensTheLocalPlayer() throws Exception {
        String record = save(LocalFileUtil.getRecordFileFullPath("D10000001_2", true)).getAbsolutePath();
        PictureVideoActivity act = launch(PictureVideoActivity.class, null);
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.images_listview);
        assertTrue(waitFor(() -> list.getChildCount() > 1));

        list.getChildAt(1).performClick();
        // Outside edit mode a tap on the recording row opens the viewer, which titles it 1/1
        // because it is the only saved file.
        ImagesViewActivity viewer = (ImagesViewActivity) follow(nextStarted(act));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.image_view_title)).getText().toString());
        // A recording's page shows its cover with a play button over it.
        ViewGroup page = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.images_viewpager)).getChildAt(0);
        // The page's second child is the play button over the cover; its tap must start the local
        // player with the recording's absolute path.
        page.getChildAt(1).performClick();

        Intent next = nextStarted(viewer);
        assertEquals(LocalPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(record, next.getStringExtra("file_path"));
    }

    @Test
    public void deleteLeavesNothingToDelete() throws Exception {
        File capture = save(LocalFileUtil.getCaptureFileFullPath("D10000001_1", true));
        // Two captures are saved under different names, so one is left after the selected one is
        // deleted; the check below accepts either one being gone.
        File kept = save(LocalFileUtil.getCaptureFileFullPath("D10000001_2", true));
        PictureVideoActivity act = launch(PictureVideoActivity.class, null);
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.images_listview);
        assertTrue(waitFor(() -> list.getChildCount() > 2));
        View delete = act.findViewById(R.id.images_manager_delete_btn);

        editSquare(act).performClick();
        list.getChildAt(1).performClick();
        // Selecting a row enables delete. After the delete, nothing is selected, the title count
        // falls back to (0), delete is disabled again, and the page stays in edit mode.
        assertTrue(delete.isEnabled());
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // one of the two is gone, the page stays in edit mode with nothing selected: nothing to delete
        assertTrue(waitFor(() -> !capture.exists() || !kept.exists()));
        assertTrue(squareSays(act, "Cancel"));
        assertEquals(act.getString(R.string.mine_img_mng) + "(0)",
                ((TextView) act.findViewById(R.id.imgMng_tvTitle)).getText().toString());
        assertTrue(!delete.isEnabled());
    }
}
