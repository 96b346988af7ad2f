/*
 * Tests for the gallery opened from the profile's avatar row. The nested Media provider answers
 * every query under the MediaStore authority with a shared MatrixCursor. Before each test that
 * cursor is filled with two real PNG files and one non-image path, and after each test it is
 * closed and ProviderUtil.items is cleared. openGallery logs in, taps the avatar on the profile,
 * builds the gallery from the started intent and waits for the expected number of cells. The tests
 * check the folder popup, the one-picture limit, the compressed result and the camera path through
 * the FileProvider.
 */
package com.base.project.app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;
import com.base.project.activity.mine.UserInfoActivity;
import com.base.project.support.TestBackend;
import com.bratevel.media.util.ProviderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

import app.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    /** The phone's image table as the media store answers it: _id, then _data. */
    public static class Media extends ContentProvider {
        /**
         * Static so a test can replace the rows before the gallery queries; query ignores its
         * arguments and always returns these rows.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Kept so the compressed result can be compared with the original's size.
     */
    private File big;

    @Before
    public void phoneWithPhotos() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission group is granted so the gallery is not held up by a permission
        // request.
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_CAMERA);
        // The big picture sits in a Camera folder and the small one in a Screenshots folder,
        // giving two image folders.
        big = image(new File(app.getFilesDir(), "DCIM/Camera/big.png"), 700);
        File small = image(new File(app.getFilesDir(), "Pictures/Screenshots/small.png"), 20);
        Media.rows = new MatrixCursor(new String[]{"_id", "_data"});
        Media.rows.addRow(new Object[]{1L, big.getPath()});
        Media.rows.addRow(new Object[]{2L, small.getPath()});
        // A non-image path, which does not appear among the pictures: two images plus the camera
        // cell give the three cells openGallery waits for.
        Media.rows.addRow(new Object[]{3L, "/sdcard/notes.txt"});
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void reset() {
        Media.rows.close();
        // Clears the chosen pictures so the next test starts with none.
        ProviderUtil.items = null;
    }

    /** A noisy picture, side x side pixels, that compresses badly. */
    private static File image(File file, int side) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage picture = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side gives the same picture on every run.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                // A random colour per pixel leaves PNG little to compress, so the big file stays
                // large.
                picture.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** The gallery as the avatar row of the profile opens it (one picture at most), with its cells. */
    private static GalleryActivity openGallery(int cells) {
        TestBackend.login();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.act_user_info_icon).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        // The cell count includes the camera cell as well as the pictures.
        TestBackend.idleUntil(() -> gallery.picFragment.adapter.getCount() == cells);
        return gallery;
    }

    /**
     * The avatar row opens the gallery with the phone's images (the camera cell first); the
     * folder popup shows each folder; one picture may be chosen and a second is refused with the
     * code's message; the chosen big picture comes back compressed.
     */
    @Test
    public void chosenPhotoComesBackCompressed() {
        GalleryActivity gallery = openGallery(3);
        GridView grid = gallery.picFragment.gridview;
        // The avatar row allows one picture.
        assertEquals(1, gallery.getIntent().getIntExtra(GalleryActivity.KEY_MAX_SIZE, 0));

        gallery.picFragment.topV.performClick();
        PopupWindow popup = gallery.picFragment.picPw.popw.popw;
        assertTrue(popup.isShowing());
        ListView folders = popup.getContentView().findViewById(R.id.pw_folder_listview);
        shadowOf(folders).populateItems();
        // Three folders: all pictures, Camera and Screenshots.
        assertEquals(3, folders.getChildCount());
        shadowOf(folders).findItemContainingText("Screenshots(1)").performClick();
        assertEquals("Screenshots", gallery.picFragment.titleTv.getText().toString());
        // The Screenshots folder shows its single picture.
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(folders).findItemContainingText("全部图片(2)").performClick();
        shadowOf(grid).populateItems();
        // Cell 0 is the camera, so cells 1 and 2 are the big and small pictures; the second pick
        // exceeds the limit of one.
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        assertEquals("不可以超过1张", ShadowToast.getTextOfLatestToast());
        // The counter stays at one of one after the refused pick.
        assertEquals("1/1", gallery.picFragment.showNumTv.getText().toString());

        gallery.findViewById(R.id.fg_gallery_ok_tv).performClick();
        TestBackend.idleUntil(gallery::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        String chosen = ProviderUtil.items.get(0).picPath;
        // The chosen picture is returned under the app's image path with its own file name.
        assertEquals(StorageUtils.getImagePath("big.png"), chosen);
        // The returned file must be non-empty and smaller than the noisy original.
        assertTrue(new File(chosen).length() > 0 && new File(chosen).length() < big.length());
    }

    /**
     * The camera cell, there also on a phone with no pictures, asks the camera to write its shot
     * into the app cache through the FileProvider; the shot comes back as the chosen picture.
     */
    @Test
    public void cameraShotComesBackThroughTheFileProvider() throws IOException {
        // An empty image table leaves only the camera cell.
        Media.rows = new MatrixCursor(new String[]{"_id", "_data"});
        GalleryActivity gallery = openGallery(1);
        shadowOf(gallery.picFragment.gridview).populateItems();
        gallery.picFragment.gridview.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.base.project.provider", output.getAuthority());
        assertEquals("external_cache", output.getPathSegments().get(0));
        // Writes the shot where the output URI's last segment names it in the app cache, as the
        // camera would.
        File shot = image(new File(StorageUtils.getAppCacheDir(), output.getLastPathSegment()), 20);
        // Delivers the camera's OK result to the gallery.
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestBackend.idleUntil(gallery::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(shot.getPath(), ProviderUtil.items.get(0).picPath);
    }
}
