/*
 * Checks the favourite-trucks list. Favourites are created on the server through admin/favorite,
 * the screen is started with no extras, and rows come from the adapter of the ListView inside the
 * pull-to-refresh view. Counts are compared on screen and in the server's
 * GetUserFavoriteListByUserId data, which is fetched with GoodsOrderListTest.service.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Favourite trucks (added by the stand-in's admin/favorite, as the app's own add is unfinished). */
public class CollectionCarsTest extends AppTest {

    private void favorite(String userId, String plate, String driver, String mobile) throws Exception {
        // Every favourite gets the same address, and the first row's address view must show it.
        call("admin/favorite", "{\"userId\":\"" + userId + "\",\"carMask\":\"" + plate + "\",\"driverName\":\"" + driver
                + "\",\"mobile\":\"" + mobile + "\",\"address\":\"四川省成都市\"}");
    }

    private int favorites(String userId) throws Exception {
        return GoodsOrderListTest.service(server, "{\"method\":\"GetUserFavoriteListByUserId\",\"UserId\":\"" + userId
                + "\"}").getAsJsonArray("Data").size();
    }

    private static ListView list(Activity_CollectionCarsList screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.mActivity_CollectionCars_ListView)).getRefreshableView();
    }

    private static int rows(Activity_CollectionCarsList screen) {
        ListView list = list(screen);
        // Only favourite rows are counted. For example, 2 favourites with 1 header and 1 footer
        // give an adapter count of 4, which yields 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(Activity_CollectionCarsList screen, int i) {
        ListView list = list(screen);
        // Builds row i's view fresh from the adapter, offset by the headers, and clicks on it act
        // on that row's data.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    @Test
    public void listsCallsAndRemovesFavourites() throws Exception {
        String me = login("13800000501");
        favorite(me, "川A12345", "张师傅", "13900000001");
        favorite(me, "渝B23456", "王师傅", "13900000003");
        Activity_CollectionCarsList screen = start(Activity_CollectionCarsList.class, null);
        assertEquals(2, rows(screen));
        View first = row(screen, 0);
        assertEquals("川A12345", text(first, R.id.mItem_CollectionCarInfo_CarMask));
        assertEquals("张师傅", text(first, R.id.mItem_CollectionCarInfo_DriverName));
        assertEquals("四川省成都市", text(first, R.id.mItem_CollectionCarInfo_CurrentAddress));

        first.findViewById(R.id.mItem_CollectionCarInfo_Mobile).performClick();
        // Tapping the mobile number starts a tel: intent carrying the driver's number.
        Intent call = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000001", call.getDataString());

        first.findViewById(R.id.mItem_CollectionCarInfo_Delete).performClick();
        // Cancelling leaves the server count at 2. Confirming removes the first favourite both on
        // screen and on the server.
        tapInDialog("取消");
        assertEquals(2, favorites(me));
        first.findViewById(R.id.mItem_CollectionCarInfo_Delete).performClick();
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否删除") != null);
        tapInDialog("确定");
        settle();
        assertEquals(1, rows(screen));
        assertEquals("渝B23456", text(row(screen, 0), R.id.mItem_CollectionCarInfo_CarMask));
        assertEquals(1, favorites(me));

        screen.findViewById(R.id.mActivity_CollectionCars_Back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unreachableServerToasts() throws Exception {
        String me = login("13800000502");
        favorite(me, "川A12345", "张师傅", "13900000001");
        Activity_CollectionCarsList screen = start(Activity_CollectionCarsList.class, null);
        // The server is stopped after the list loaded. The delete then fails with its own toast
        // and the row stays, and a new screen's load fails with a different toast.
        server.stop();
        row(screen, 0).findViewById(R.id.mItem_CollectionCarInfo_Delete).performClick();
        tapInDialog("确定");
        settle();
        assertEquals("数据请求失败", toast());
        assertEquals(1, rows(screen));

        start(Activity_CollectionCarsList.class, null);
        assertEquals("收藏车数据请求失败", toast());
    }
}
