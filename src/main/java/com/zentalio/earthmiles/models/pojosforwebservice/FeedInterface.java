/*
 * Accessor contract for a feed entry. It covers its id, creator id and objId, its feed type, text
 * in short and long forms, an image with its content string and dimensions, and creation and
 * modification dates. It also covers like and comment counts with liked and commented flags, a
 * private flag, and the linked app, tracking source, URL, user name and user points. Each of the
 * 22 values has a matching getter and setter.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.Date;

public interface FeedInterface {
    int getCommentsCount();

    long getFeedCreatorId();

    String getFeedType();

    /**
     * getId returns a long while getObjId returns an int, so the two ids cover different ranges.
     */
    long getId();

    String getImage();

    int getImageContentHeight();

    int getImageContentWidth();

    String getImage_content();

    int getLikesCount();

    String getLinkedApp();

    int getObjId();

    String getText();

    String getTextLong();

    Date getTimeCreated();

    Date getTimeModified();

    String getTrackingSource();

    String getUrl();

    int getUserEarthmilePoints();

    String getUserName();

    boolean isCommented();

    boolean isLiked();

    boolean isPrivate();

    /**
     * Flags and counts have separate setters, and nothing here ties a liked or commented flag to
     * its count, so implementers must keep them in step.
     */
    void setCommented(boolean commented);

    void setCommentsCount(int commentsCount);

    void setFeedCreatorId(long feedCreatorId);

    void setFeedType(String feedType);

    void setId(long id);

    void setImage(String image);

    void setImageContentHeight(int imageContentHeight);

    void setImageContentWidth(int imageContentWidth);

    void setImage_content(String image_content);

    void setLiked(boolean liked);

    void setLikesCount(int likesCount);

    void setLinkedApp(String linkedApp);

    void setObjId(int objId);

    void setPrivate(boolean aPrivate);

    void setText(String text);

    void setTextLong(String textLong);

    void setTimeCreated(Date timeCreated);

    void setTimeModified(Date timeModified);

    void setTrackingSource(String trackingSource);

    void setUrl(String url);

    void setUserEarthmilePoints(int userEarthmilePoints);

    void setUserName(String userName);
}
