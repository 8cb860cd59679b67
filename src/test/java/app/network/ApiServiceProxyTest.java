/*
 * Robolectric tests of ApiServiceProxy against the backend that AppTestEnv.backend() enables; each
 * test logs in with a phone number first, calls endpoints synchronously via blockingFirst and
 * checks the status field, where 1 means success and 0 failure.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.network.api.ApiServiceProxy;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceProxyTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    private ApiServiceProxy api;

    @Before
    public void login() {
        api = env.login("13800001234");
    }

    @Test
    public void submittedFeedbackIsListed() {
        assertEquals(1, api.submitFeedback("导出失败", "qq 10001").blockingFirst().getStatus());
        // Empty content is rejected with status 0 and adds nothing, so only one unread feedback
        // counts.
        assertEquals(0, api.submitFeedback("", "qq 10001").blockingFirst().getStatus());
        assertEquals(1, api.fetchUnreadFeedbackCount().blockingFirst().getData().getUser_unread_feedback_count());
        List<UserFeedbackListBean> list = api.fetchFeedbackList("1").blockingFirst().getData();
        assertEquals(1, list.size());
        assertEquals("导出失败", list.get(0).getContent());
        // Fetching the list marks the feedback read, so the unread count drops to 0.
        assertEquals(0, api.fetchUnreadFeedbackCount().blockingFirst().getData().getUser_unread_feedback_count());
    }

    @Test
    public void orderListPagesNewestFirst() {
        // Twelve orders fill one page of 10 and leave 2 for page 2.
        for (int i = 1; i <= 12; i++) {
            api.addVoiceTextOrder("录音" + i).blockingFirst();
        }
        List<VoiceTextOrderListBean> page1 = api.fetchOrderList(1).blockingFirst().getData();
        assertEquals(10, page1.size());
        // Newest first: the last added order heads page 1 and the first added is the last on page
        // 2.
        assertEquals("录音12", page1.get(0).getVoice_file_name());
        List<VoiceTextOrderListBean> page2 = api.fetchOrderList(2).blockingFirst().getData();
        assertEquals(2, page2.size());
        assertEquals("录音1", page2.get(1).getVoice_file_name());
        // A page past the end returns an empty list, not an error.
        assertTrue(api.fetchOrderList(3).blockingFirst().getData().isEmpty());

        // Cancelling takes the order off the list, leaving one on page 2.
        assertEquals(1, api.cancelOrder(page2.get(1).getId()).blockingFirst().getStatus());
        assertEquals(1, api.fetchOrderList(2).blockingFirst().getData().size());
    }

    @Test
    public void logoutDropsToken() {
        assertEquals(1, api.checkLoginStatus().blockingFirst().getStatus());
        assertEquals(1, api.logout().blockingFirst().getStatus());
        // After logout the old token is rejected, so both the status check and the user detail
        // return 0.
        assertEquals(0, api.checkLoginStatus().blockingFirst().getStatus());
        assertEquals(0, api.fetchUserDetail().blockingFirst().getStatus());
    }
}
