package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 留言
 * Items of comment/getCommentList. Serializable, so it can travel in a Bundle. Boxed fields stay
 * null when their key is absent.
 */
public class Topics implements Serializable {

    private Integer id;

    //作品 id
    private Integer gid;

    //发表者
    private Integer uid;
    private String username;

    @SerializedName("head_pic")
    private String headPic;

    private String contents;

    //发表时间（unix 秒）
    @SerializedName("create_time")
    private Integer createTime;

    //0 为留言，其他为所回复留言的 id
    @SerializedName("parent_id")
    private Integer parentId;

    //回复数
    private Integer count;

    //回复
    @SerializedName("child_comment")
    private List<Topics> childComment;

    public Integer getId() {
        return id;
    }

    public Integer getGid() {
        return gid;
    }

    public Integer getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getContents() {
        return contents;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getCount() {
        return count;
    }

    public List<Topics> getChildComment() {
        return childComment;
    }
}
