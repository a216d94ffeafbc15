/*
 * Feeds a community post-detail list. Position 0 is read as the topic's head item
 * (CommnetsPostItem) and later positions as replies (PostDetailItem). getView picks the head or
 * reply layout from each item's type, 1 or 2. Head rendering loads the post HTML, optional
 * reply-only content, and for one topic type a JavaScript vote page into the shared voteView
 * field, which bindVoteView and refreshVote later find again and reload. Reply rows take the topic
 * author and topic from item 0 to flag the author's replies and to build each reply's more menu,
 * which showMoreMenu stores in popupWindow for the click listeners to show and dismiss.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.CommunityLogin;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.bean.bbs.CommnetsPostItem;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;
import com.norratix.wearaday.bean.bbs.PostDetailItem;
import com.norratix.wearaday.bean.bbs.PostItem;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.ui.CommunityPrivateLetterActivity;
import com.norratix.wearaday.ui.CommunityQuoteReplyActivity;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class CommunityDetailAdapter extends BaseAdapter
{

    /**
     * Rebuilt by every showMoreMenu call and null before the first one. The listeners in this
     * package dismiss it, so they rely on showMoreMenu having run for the current reply.
     */
    PopupWindow popupWindow = null;
    /**
     * Maps a user level to a badge drawable. Levels 0 and 1 share the first badge, so levels 0
     * through 18 each have an entry.
     */
    private SparseArray<Integer> gradeIcons;
    private ArrayList<CommunityBaseItem> items;
    /**
     * Package-visible so the click listeners can start activities and show toasts with it.
     */
    Context context;
    /**
     * Holds the vote WebView of the head row bound most recently. getHeadView or bindVoteView sets
     * it, and loadVote and refreshVote act on it.
     */
    private WebView voteView=null;

    public CommunityDetailAdapter(Context context, ArrayList<CommunityBaseItem> items)
    {

        this.context = context;
        this.items = items;
        initGradeIcons();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    public CommunityBaseItem getItemAt(int position)
    {
        // Returns null instead of throwing when the list is null or the position is at or past the
        // end. For example, with 3 items, position 3 gives null.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Starts the quote-reply screen, passing the reply's post id, floor, poster id, topic key and
     * nickname as extras. A pid of 0 or below opens nothing.
     */
    final void openQuoteReply(int pid, int floorNum, int posterId,
                              String key,String user_name)
    {
        if (pid > 0)
        {
            Intent intent = new Intent(context, CommunityQuoteReplyActivity.class);
            intent.putExtra("pid", pid);
            intent.putExtra("floor_num", floorNum);
            intent.putExtra("posterId", posterId);
            intent.putExtra("key", key);
            intent.putExtra("userNickName", user_name);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same extra keys (receiveId, nickName, headPic) as PrivateLetterAdapter.openChat, so
     * both paths hand the chat screen the same data.
     */
    void openPrivateLetter(int id, String user_name, String head_pic)
    {
        Intent intent = new Intent(context, CommunityPrivateLetterActivity.class);
        intent.putExtra("receiveId", id);
        intent.putExtra("nickName", user_name);
        intent.putExtra("headPic", head_pic);
        context.startActivity(intent);
    }

    /**
     * Covers levels 0 to 18. Callers pass a level straight to get, so a level outside that range
     * finds no drawable.
     */
    private void initGradeIcons()
    {
        gradeIcons = new SparseArray<Integer>();
        gradeIcons.put(0, R.drawable.icon_grade_lv1);
        gradeIcons.put(1, R.drawable.icon_grade_lv1);
        gradeIcons.put(2, R.drawable.icon_grade_lv2);
        gradeIcons.put(3, R.drawable.icon_grade_lv3);
        gradeIcons.put(4, R.drawable.icon_grade_lv4);
        gradeIcons.put(5, R.drawable.icon_grade_lv5);
        gradeIcons.put(6, R.drawable.icon_grade_lv6);
        gradeIcons.put(7, R.drawable.icon_grade_lv7);
        gradeIcons.put(8, R.drawable.icon_grade_lv8);
        gradeIcons.put(9, R.drawable.icon_grade_lv9);
        gradeIcons.put(10, R.drawable.icon_grade_lv10);
        gradeIcons.put(11, R.drawable.icon_grade_lv11);
        gradeIcons.put(12, R.drawable.icon_grade_lv12);
        gradeIcons.put(13, R.drawable.icon_grade_lv13);
        gradeIcons.put(14, R.drawable.icon_grade_lv14);
        gradeIcons.put(15, R.drawable.icon_grade_lv15);
        gradeIcons.put(16, R.drawable.icon_grade_lv16);
        gradeIcons.put(17, R.drawable.icon_grade_lv17);
        gradeIcons.put(18, R.drawable.icon_grade_lv18);
    }

    public View getHeadView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated with no parent, so the XML root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.community_detail_head_item, null);
        }
        CircleImageView userIcon = (CircleImageView) ViewCache.findCachedView(convertView, R.id.user_icon);
        TextView userName = (TextView) ViewCache.findCachedView(convertView, R.id.user_name);
        TextView postTime = (TextView) ViewCache.findCachedView(convertView, R.id.post_time);
        ImageView userGradeLV = (ImageView) ViewCache.findCachedView(convertView, R.id.user_grade_lv);

        WebView contentView = (WebView) ViewCache.findCachedView(convertView, R.id.content_view);
        TextView titlePost = (TextView) ViewCache.findCachedView(convertView, R.id.title_post);
        ImageView elite = (ImageView) ViewCache.findCachedView(convertView, R.id.elite);
        WebView showContent = (WebView) ViewCache.findCachedView(convertView, R.id.show_content);

        View chatFloorView = ViewCache.findCachedView(convertView, R.id.chat_floor);
        // Overwrites the shared field so that later loadVote and refreshVote calls act on this
        // row's vote view.
        voteView = (WebView) ViewCache.findCachedView(convertView, R.id.vote);

        Logger.e("Community test voteView:"+voteView);

        // The head item carries the author, the post body and the topic. getView calls this only
        // for type 1, which is what makes the cast valid.
        CommnetsPostItem commnetsPostItem = (CommnetsPostItem) getItemAt(position);

        UserInfo user = commnetsPostItem.getUser();
        PostItem post = commnetsPostItem.getPostItem();
        TopicItem topic = commnetsPostItem.getTopicItem();

        // Runs before the body is loaded. loadVote hides the vote view unless the topic's type id
        // matches.
        loadVote(topic);

        contentView.getSettings().setDefaultTextEncodingName("UTF-8");
        contentView.loadDataWithBaseURL(null, post.getMessage(), "text/html", "UTF-8", null);

        // 判断是否存在已回帖可见内容
        if(!TextUtils.isEmpty(post.getNeedreplycontent())
                && ( UserUtils.getUserIdText(context).equals(String.valueOf(user.getUserId())) || post.isShowReply()))
        {
            // Reply-only content appears only when the post has some and the viewer is either the
            // author or post.isShowReply() is true. Its visibility is not touched otherwise.
            showContent.setVisibility(View.VISIBLE);
            showContent.getSettings().setDefaultTextEncodingName("UTF-8");
            showContent.loadDataWithBaseURL(null, post.getNeedreplycontent(), "text/html", "UTF-8", null);
            // This client returns true for every navigation, so links tapped inside the reply-only
            // content do not load.
            showContent.setWebViewClient(new UrlBlockingWebViewClient(this));
        }

        AppContext.getInstance().getAppHelper().displayImage(user.getHeadPic(), userIcon);

        userName.setText(user.getNickName());
        // 调用时间转换方法
        postTime.setText(TimeAgoUtils.formatRelativeTime(context, topic.getPostdatetime()));
        // Looks up the badge by the author's level; see initGradeIcons for which levels have one.
        userGradeLV.setImageResource(gradeIcons.get(user.getLevel()));
        if (TextUtils.isEmpty(topic.getHighlight()))
        {
            // An empty highlight keeps the default summary colour. Otherwise the highlight string
            // is parsed by Color.parseColor, e.g. "#FF0000", which throws on a malformed value.
            titlePost.setTextColor(context.getResources().getColor(R.color.topic_summary));
        } else
        {
            titlePost.setTextColor(Color.parseColor(topic.getHighlight()));
        }
        if (topic.IsCream)
        {
            elite.setVisibility(View.VISIBLE);
            // The leading spaces push the title text right while the elite badge is visible.
            titlePost.setText("      " + post.getTitle());
        } else
        {
            elite.setVisibility(View.GONE);
            titlePost.setText(post.getTitle());
        }
        // Tapping the author row goes through UserIconClickListener to a private letter with the
        // topic author.
        chatFloorView.setOnClickListener(new UserIconClickListener(this, user));

        return convertView;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 is the head and type 2 a reply. A position past the end makes getItemAt return
        // null, so this call throws.
        return getItemAt(position).getType();
    }

    /**
     * 更多按钮
     */
    public void showMoreMenu(CommnetsItem replyItem, UserInfo user, TopicItem topic)
    {
        // Builds a new popup for one reply, with a reply entry and a private-letter entry, and
        // stores it in popupWindow. It does not show the popup; ReplyMoreClickListener does that
        // right after calling this.
        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        ViewGroup moreItemView = (ViewGroup) layoutInflater.inflate(
                R.layout.community_detail_more, null, true);
        TextView replcyTextView = (TextView) moreItemView
                .findViewById(R.id.reply_detail_text_view);
        TextView privateLetterTextView = (TextView) moreItemView
                .findViewById(R.id.private_letter_detail_text_view);
        popupWindow = new PopupWindow(moreItemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // A background drawable is set so that, together with setOutsideTouchable(true), a tap
        // outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Both listeners capture this reply and dismiss popupWindow after acting.
        replcyTextView.setOnClickListener(new ReplyQuoteClickListener(this, replyItem, user, topic));
        privateLetterTextView.setOnClickListener(new CommentPrivateLetterClickListener(this, replyItem));
    }

    public void loadVote(TopicItem topic){

        // Does nothing until a vote view has been bound and a topic is given. The view is hidden
        // first, so it stays hidden for topics that are not votes.
        if(voteView!=null&&topic!=null){
            voteView.setVisibility(View.GONE);
            if(topic.getTypeid()==33)
            {
                // Only topic type id 33 shows the vote page. For it, JavaScript is enabled and a
                // CommunityLogin object is exposed to the page under the name PollAndroid.
                voteView.setVisibility(View.VISIBLE);
                //支持javascript
                voteView.getSettings().setJavaScriptEnabled(true);
                voteView.addJavascriptInterface(new CommunityLogin(context), "PollAndroid");
                voteView.setWebChromeClient(new VoteChromeClient(this));
                // Appends the topic key and the current user id to the poll URL, e.g.
                // "key=abc&userid=42".
                voteView.loadUrl(ApiUrls.getPollOptionDetailUrl() + "key="+topic.getKey()+"&userid="+UserUtils.getUserIdText(context));
                Logger.e("Vote test url:"+ApiUrls.getPollOptionDetailUrl() + "key="+topic.getKey()+"&userid="+UserUtils.getUserIdText(context));
            }
        }
    }

    public void bindVoteView(PullToRefreshGridView manager){
        if(manager!=null){
            // Treats the list's first child view as the head row, which holds only while that row
            // is the first child.
            View head=manager.getChildAt(0);

            if(head!=null){
                voteView=(WebView) head.findViewById(R.id.vote);
                if(voteView!=null){
                    // Reloads only when the head row actually contains a vote view.
                    refreshVote();
                }
            }
        }
    }

    public void refreshVote(){
        // The head item is at position 0. With an empty list getItemAt returns null and nothing is
        // reloaded.
        CommnetsPostItem commnetsPostItem = (CommnetsPostItem) getItemAt(0);
        if(commnetsPostItem!=null){
            TopicItem topic = commnetsPostItem.getTopicItem();
            if(topic!=null){
                loadVote(topic);
                voteView.reload();
            }
        }
    }

    public View getReplyView(int position, View convertView,
                             ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_detail_item, null);
        }
        TextView userName = (TextView) ViewCache.findCachedView(convertView, R.id.user_name);
        TextView postTime = (TextView) ViewCache.findCachedView(convertView, R.id.post_time);
        TextView postFloorNum = (TextView) ViewCache.findCachedView(convertView, R.id.post_floor_num);
        CircleImageView userIcon = (CircleImageView) ViewCache.findCachedView(convertView, R.id.user_icon);
        ImageView replyCollectMore = (ImageView) ViewCache.findCachedView(convertView, R.id.reply_collect_more);
        TextView postTitle = (TextView) ViewCache.findCachedView(convertView, R.id.post_title);
        WebView contentView = (WebView) ViewCache.findCachedView(convertView, R.id.content_view);
        ImageView userGradeLV = (ImageView) ViewCache.findCachedView(convertView, R.id.user_grade_lv);
        ImageView userPoster = (ImageView) ViewCache.findCachedView(convertView, R.id.user_poster);
        WebView quoteContentView = (WebView) ViewCache.findCachedView(convertView, R.id.quote_content_view);

        // The original post at position 0 supplies the topic author and the topic. They are used
        // to flag the author's replies and are passed on to the more menu.
        CommnetsPostItem commnetsPostItem = (CommnetsPostItem) getItemAt(0);
        UserInfo user = commnetsPostItem.getUser();
        TopicItem topic = commnetsPostItem.getTopicItem();

        PostDetailItem item = (PostDetailItem) getItemAt(position);

        CommnetsItem comment = item.getCommnetsItem();

        if (!TextUtils.isEmpty(comment.getMessage())){
            contentView.getSettings().setDefaultTextEncodingName("UTF-8");
            contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            contentView.setBackgroundColor(Color.TRANSPARENT);
            contentView.loadDataWithBaseURL(null, comment.getMessage(), "text/html", "UTF-8", null);
            contentView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.GONE);
        }

        // The quote is trimmed and compared with the literal text "null", so a serialized null
        // counts as no quote and the quote view is hidden.
        if (!TextUtils.isEmpty(comment.getQuoteContent().trim())&& !TextUtils.equals(comment.getQuoteContent().trim(),"null")){
            quoteContentView.getSettings().setDefaultTextEncodingName("UTF-8");
            quoteContentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            quoteContentView.setBackgroundColor(context.getResources().getColor(R.color.community_detail_item_quote_content_color));
            quoteContentView.loadDataWithBaseURL(null, comment.getQuoteContent(), "text/html", "UTF-8", null);
            quoteContentView.setVisibility(View.VISIBLE);
        }else{
            quoteContentView.setVisibility(View.GONE);
        }

        // An empty avatar string falls back to the default head portrait.
        if (!comment.getAvatar().equals("") && comment.getAvatar().length() > 0)
        {
            AppContext.getInstance().getAppHelper().displayImage(comment.getAvatar(), userIcon);
        }
        else
        {
            userIcon.setImageResource(R.drawable.head_portrait);
        }

        userName.setText(comment.getPoster());
        // Shows the poster badge when the reply's author is also the topic's author.
        if (comment.getPosterid() == user.getUserId())
        {
            userPoster.setVisibility(View.VISIBLE);
        }
        else
        {
            userPoster.setVisibility(View.GONE);
        }
        userGradeLV.setImageResource(gradeIcons.get(comment.getLevel()));
        postTime.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, comment.getPostdatetime()));
        // The floor text is the layer number followed by a localized suffix, e.g. 3 plus the floor
        // string.
        postFloorNum.setText(comment.getLayer()
                + context.getString(R.string.community_detail_replay_floor));
        postTitle.setText(comment.getTitle());
        // The more button is hidden on the viewer's own replies, because its menu offers replying
        // to and messaging the reply's poster.
        if (!UserUtils.getUserIdText(context).equals(
                String.valueOf(comment.getPosterid())))
        {
            replyCollectMore.setVisibility(View.VISIBLE);
        }
        else
        {
            replyCollectMore.setVisibility(View.GONE);
        }
        // The button itself is passed as the anchor so the popup drops down from it.
        replyCollectMore.setOnClickListener(new ReplyMoreClickListener(this, comment, user, topic, replyCollectMore));

        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        // Item types must lie in 0 to count-1. The types used are 1 and 2, so a count of 3 covers
        // 0 through 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // For any other type, convertView is returned unchanged, which may be null.
        switch (getItemViewType(position))
        {
            case 1 :
                convertView = getHeadView(position, convertView, parent);
                break;
            case 2 :
                convertView = getReplyView(position, convertView, parent);
                break;
            default :
                break;
        }
        return convertView;
    }

}
