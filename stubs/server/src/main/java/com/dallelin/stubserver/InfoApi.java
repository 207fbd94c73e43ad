package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.network.entity.InformationPoolList;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;
import com.dallelin.pay.ui.release.model.RichContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's server: articles (资讯) published into a column (a profession theme),
 * listed, viewed, liked, commented, rewarded, and the welfare money in them opened.
 */
final class InfoApi {
    private InfoApi() {
    }

    static void routes(StubServer s) {
        s.on("/release/industryInfo", InfoApi::release);
        s.on("/info/list", InfoApi::list);
        s.on("/info/view", InfoApi::view);
        s.on("/info/user/list", InfoApi::userList);
        s.on("/info/like", r -> DynamicApi.like(r, r.id("infoId")));
        s.on("/info/open", r -> DynamicApi.open(r, Store.Post.KIND_INFO));
        s.on("/info/opened/list", r -> DynamicApi.opened(r, DynamicApi.post(r, r.id("id"), Store.Post.KIND_INFO)));
        s.on("/info/reward", r -> DynamicApi.reward(r, r.id("id"), 0));
        s.on("/info/rewardNote", r -> DynamicApi.rewardNote(r, DynamicApi.post(r, r.id("id"), Store.Post.KIND_INFO)));
        s.on("/info/comment/add", r -> DynamicApi.addComment(r, r.id("infoId"), 0));
        s.on("/info/comment/reply", r -> DynamicApi.addComment(r, r.id("infoId"), r.id("commentid")));
        s.on("/info/comment/list", r -> DynamicApi.replyList(r, r.id("infoId")));
        s.on("/info/comment/like", DynamicApi::likeComment);
        s.on("/info/comment/reward", r -> DynamicApi.reward(r, r.id("infoId"), r.id("id")));
    }

    /**
     * An article; its welfare shares (num), pinning and recommending are paid in 推广金 at the
     * prices of /common/getPacketInfo, and the article is refused when the 推广金 is short.
     */
    static Object release(Req r) {
        Store.User u = r.need();
        ReleaseInformationBean bean = r.body(ReleaseInformationBean.class);
        if (bean == null || bean.getTitle() == null || bean.getTitle().trim().isEmpty()) {
            throw Reply.fail("请输入标题");
        }
        if (bean.getContent() == null || bean.getContent().isEmpty()) {
            throw Reply.fail("请输入资讯内容");
        }
        int[] coins = CommonApi.articleCoins(r.store, u, 0);
        int cost = coins[0] * Math.max(0, bean.getNum()) + (bean.getSticked() == 1 ? coins[1] : 0)
                + (bean.getRecommended() == 1 ? coins[2] : 0);
        if (u.virBalance < cost) {
            throw Reply.fail("推广金不足，请先购买推广金");
        }
        double welfare = Math.round(CommonApi.packetPrice(r.store, u) * Math.max(0, bean.getNum()) * 100) / 100.0;
        Store.Post p = new Store.Post();
        p.id = r.store.newId();
        p.kind = Store.Post.KIND_INFO;
        p.userId = u.id;
        p.time = Store.now();
        p.title = bean.getTitle();
        p.themeId = bean.getThemeId();
        p.type = bean.getSticked();
        p.lat = bean.getLatitude();
        p.lon = bean.getLongitude();
        p.ext = bean.getContent();
        StringBuilder text = new StringBuilder();
        for (RichContentItem item : bean.getContent()) {
            if (item.getText() != null) {
                text.append(item.getText());
            }
            if (item.getUrl() != null && p.images.isEmpty()) {
                p.images.add(r.store.fileKey(item.getUrl()));
            }
        }
        p.content = text.toString();
        if (bean.getFilters() != null) {
            for (ReleaseInformationBean.FilterItem f : bean.getFilters()) {
                if (f.getType() == 1 && f.getValue1() > 0) {
                    p.condition = f.getValue1() * 1000;
                }
            }
        }
        u.virBalance -= cost;
        if (welfare > 0) {
            p.money = welfare;
            p.count = bean.getNum();
            DynamicApi.fillShares(p, false);
        }
        r.store.posts.put(p.id, p);
        return Reply.ok(null, "发布成功");
    }

    static InformationResponse.InformationItem item(Req r, Store.Post p, Store.User viewer) {
        Store s = r.store;
        Store.User owner = s.users.get(p.userId);
        InformationResponse.InformationItem b = new InformationResponse.InformationItem();
        b.setId(p.id);
        b.setSticked(p.type);
        b.setNum(String.valueOf(p.count));
        b.setTitle(p.title);
        b.setAbstractContent(p.content.length() > 60 ? p.content.substring(0, 60) : p.content);
        b.setCommentNum(DynamicApi.comments(s, p.id, -1).size());
        b.setSignName(s.professionName(p.themeId));
        b.setFileUrl(p.images.isEmpty() ? null : s.fileUrl(p.images.get(0)));
        b.setPubDate(Store.day(p.time));
        b.setCreatedTime(Store.time(p.time));
        b.setHasPacket(p.shares.isEmpty() ? 0 : 1);
        b.setPicked(DynamicApi.picked(p, viewer) ? 1 : 0);
        b.setUserInfo(Beans.user(s, owner));
        List<RichContentItem> content = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<RichContentItem> stored = (List<RichContentItem>) p.ext;
        for (RichContentItem item : stored) {
            RichContentItem c = JSON.parseObject(JSON.toJSONString(item), RichContentItem.class);
            c.setUrl(s.fileUrl(item.getUrl()));
            content.add(c);
        }
        b.setContent(content);
        b.setRewardCount(p.rewards.size());
        double reward = 0;
        for (Store.Open o : p.rewards) {
            reward += o.amount;
        }
        b.setReward(Math.round(reward * 100) / 100.0);
        b.setLikeNum(p.likes.size());
        b.setUnlikeNum(p.dislikes.size());
        b.setReadNum(p.views);
        b.setShareNum(0);
        b.setFavoriteNum(DynamicApi.favorites(s, p));
        b.setRemainNum(p.shares.size());
        b.setIsFollowing(viewer != null && viewer.following.contains(owner.id) ? 1 : 0);
        b.setIsFavorite(UserApi.isFavorite(s, viewer, 2, p.id) ? 1 : 0);
        b.setIsLike(viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        b.setWxShare(DynamicApi.share(r, p, owner));
        return b;
    }

    /** The articles of a column (themeId, a profession or its theme; none: all), pinned first, newest first. */
    static Object list(Req r) {
        Store.User viewer = r.user();
        int theme = r.i("themeId", 0);
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : Reply.newest(r.store.posts.values())) {
            if (p.kind != Store.Post.KIND_INFO) {
                continue;
            }
            if (theme > 0 && p.themeId != theme && r.store.profession(p.themeId) != r.store.profession(theme)) {
                continue;
            }
            list.add(p);
        }
        list.sort((a, b) -> b.type - a.type);
        List<InformationResponse.InformationItem> out = new ArrayList<>();
        for (Store.Post p : Reply.page(list, r.page())) {
            out.add(item(r, p, viewer));
        }
        InformationResponse top = new InformationResponse();
        top.setCount(GroupApi.pages(list.size()));
        return Reply.ok(out).top(top);
    }

    static Object view(Req r) {
        Store.Post p = DynamicApi.post(r, r.id("id"), Store.Post.KIND_INFO);
        p.views++;
        return Reply.ok(item(r, p, r.user()));
    }

    static Object userList(Req r) {
        Store.User u = r.userOr("userid");
        if (u == null) {
            throw Reply.notLogin();
        }
        List<Store.Post> mine = new ArrayList<>();
        for (Store.Post p : Reply.newest(r.store.posts.values())) {
            if (p.kind == Store.Post.KIND_INFO && p.userId == u.id) {
                mine.add(p);
            }
        }
        List<InformationPoolList.DataBean> out = new ArrayList<>();
        for (Store.Post p : Reply.page(mine, r.page())) {
            InformationPoolList.DataBean b = new InformationPoolList.DataBean();
            b.setId(p.id);
            b.setUserInfo(Beans.user(r.store, u));
            b.setTitle(p.title);
            b.setAbstractContent(p.content);
            // no picture: an empty address, as the pool's list reads it
            b.setFileUrl(p.images.isEmpty() ? "" : r.store.fileUrl(p.images.get(0)));
            b.setPubDate(Store.day(p.time));
            b.setCommentNum(DynamicApi.comments(r.store, p.id, -1).size());
            out.add(b);
        }
        return Reply.ok(out);
    }
}
