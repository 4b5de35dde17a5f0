/*
 * Keeps two parallel lists of feed entities for each channel key: a vertical list holding every
 * entry, and a horizontal list holding the non-null entries in the same relative order. Which list
 * is read depends on FeedVideoMode, and full screen selects the horizontal list. A single shared
 * instance is reached through getInstance, and lists are created lazily and handed out live, so
 * callers and this class change the same objects. Appends and prepends copy non-null entries to
 * the horizontal side, while insertAt places a new entry just after the nearest earlier vertical
 * entry that also appears in the horizontal list. Lookups of the current item combine the active
 * mode with ItemCounter's current key and position.
 */
package com.baidu.netdisk.videofeed.detail.data;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity;
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity;
import com.baidu.netdisk.videofeed.detail.data.model.VideoLoadingEntity;
import com.baidu.netdisk.videofeed.detail.ui.ItemCounter;
import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;
import com.baidu.netdisk.videofeed.detail.util.FeedVideoMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VideoDetailDataManager {

    public static final String TAG = "VideoDetailDataManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * lazy-init locking.
     */
    public static VideoDetailDataManager sInstance = new VideoDetailDataManager();

    /**
     * Maps a channel name to its full vertical list; entries appear through getVerticalList and
     * disappear through clear.
     */
    public Map<String, ArrayList<VideoDetailBaseEntity>> verticalLists;

    /**
     * Maps a channel name to its horizontal list, which holds only entries that pass
     * isValidEntity.
     */
    public Map<String, ArrayList<VideoDetailBaseEntity>> horizontalLists;

    public static VideoDetailDataManager getInstance() {
        // The main-thread check only logs an error when VideoFeedFlags.enabled is set; the
        // instance is returned from any thread either way.
        if (VideoFeedFlags.enabled && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "BBQRepo ERROR : not UI THREAD!!!");
        }
        return sInstance;
    }

    private VideoDetailDataManager() {
        verticalLists = new HashMap<>();
        horizontalLists = new HashMap<>();
    }

    /**
     * Looking up an unknown channel creates and stores an empty list, so even read-only callers
     * such as getVerticalSize add a map entry. The returned list is the stored one, not a copy.
     */
    public ArrayList<VideoDetailBaseEntity> getVerticalList(String channel) {
        ArrayList<VideoDetailBaseEntity> list = verticalLists.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            verticalLists.put(channel, list);
        }
        return list;
    }

    public ArrayList<VideoDetailBaseEntity> getHorizontalList(String channel) {
        // Java monitors are reentrant, so the synchronized methods below can call this one while
        // already holding the lock.
        synchronized (this) {
            ArrayList<VideoDetailBaseEntity> list = horizontalLists.get(channel);
            if (list == null) {
                list = new ArrayList<>();
                horizontalLists.put(channel, list);
            }
            return list;
        }
    }

    /**
     * contains relies on equals, so an equal but distinct entity also counts as present.
     */
    public boolean isInHorizontalList(String channel, VideoDetailBaseEntity entity) {
        synchronized (this) {
            ArrayList<VideoDetailBaseEntity> list = getHorizontalList(channel);
            return list.contains(entity);
        }
    }

    /**
     * Removes a footer only when it is the last element of a list, so a loading entity anywhere
     * else in the list stays put.
     */
    public void removeLoadingFooter(String channel) {
        removeLoadingEntity(getVerticalList(channel));
        removeLoadingEntity(getHorizontalList(channel));
    }

    private void removeLoadingEntity(List<VideoDetailBaseEntity> list) {
        if (list != null && list.size() > 0) {
            VideoDetailBaseEntity entity = list.get(list.size() - 1);
            if (entity instanceof VideoLoadingEntity) {
                list.remove(list.size() - 1);
            }
        }
    }

    /**
     * Each list receives its own new VideoLoadingEntity. An empty list gets no footer, and a list
     * that already ends in one gets no second footer.
     */
    public void addLoadingFooter(String channel) {
        addLoadingEntity(getVerticalList(channel));
        addLoadingEntity(getHorizontalList(channel));
    }

    private void addLoadingEntity(List<VideoDetailBaseEntity> list) {
        if (list != null && list.size() > 0) {
            VideoDetailBaseEntity entity = list.get(list.size() - 1);
            if (!(entity instanceof VideoLoadingEntity)) {
                list.add(new VideoLoadingEntity());
            }
        }
    }

    /**
     * 1, insert entity to verticalList at position
     * if position =verticalList.size, then add this entity to the tail of verticalList
     * 2, if needInsertToHorizontal is true, insert entity to horizontalList too.
     * the insert index of entity in horizontalList will be (this.index of element before(position-1) in verticalList on horizontalList) + 1
     */
    public IndexRange insert(VideoDetailBaseEntity entity, int position, String channel,  boolean needInsertToHorizontal) {
        // The size log calls getVerticalList and getHorizontalList, which can create empty lists
        // for a new channel before insertAt runs.
        synchronized (this) {
            if (entity != null) {
                if (VideoFeedFlags.enabled) {
                    Log.e(TAG, "insert, position:" + position + ", channel:" + channel
                            + ", needInsertToHorizontal:" + needInsertToHorizontal + "，"
                            + " vertical size:" + getVerticalList(channel).size()
                            + ", horizontal size:" + getHorizontalList(channel).size());
                }
                return insertAt(entity, position, channel, needInsertToHorizontal);
            } else {
                if (VideoFeedFlags.enabled) {
                    Log.e(TAG, "insert, entity is null");
                }
                // A null entity changes nothing and returns a fresh IndexRange with whatever
                // defaults its constructor sets.
                return new IndexRange();
            }
        }
    }

    @NotNull
    public IndexRange insertAt(VideoDetailBaseEntity entity, int position, String channel,
            boolean needInsertToHorizontal) {
        // endIndex receives the vertical position and startIndex the horizontal position. Either
        // index keeps its constructor default when that list is left unchanged.
        IndexRange indexRange = new IndexRange();
        int verticalSize = getVerticalList(channel).size();
        // A position equal to the current size is allowed and means append. Any value outside
        // 0..size leaves both lists unchanged.
        if (position >= 0 && position <= verticalSize) {
            //add to vertical list
            if (position == verticalSize) {
                getVerticalList(channel).add(entity);
            } else {
                getVerticalList(channel).add(position, entity);
            }
            //vertical insert tag
            indexRange.setEndIndex(position);
            if (VideoFeedFlags.enabled) {
                Log.e(TAG, "insert, vertical result:" + position);
            }
            // The entity is already in the vertical list at this point, so position - 1 refers to
            // the element just before it, not to the element it displaced.
            if (needInsertToHorizontal) {
                // Example: vertical [A,B,X,C] after inserting X at 2, horizontal [A,C].
                // horizontalIndexBefore(1) skips B because it is absent from the horizontal list,
                // finds A at index 0, and result becomes 1. Horizontal then becomes [A,X,C] with
                // startIndex 1 and endIndex 2.
                int result = horizontalIndexBefore(channel, position - 1);
                // A return of -1, which happens when position is 0 or no earlier vertical entry is
                // in the horizontal list, resets result to 0, so the entity goes to the head of
                // the horizontal list.
                if (result >= 0 && result < getHorizontalList(channel).size()) {
                    result++;
                } else {
                    result = 0;
                }
                //add to horizontal list
                if (result >= getHorizontalList(channel).size()) {
                    getHorizontalList(channel).add(entity);
                    indexRange.setStartIndex(getHorizontalList(channel).size() - 1);
                } else {
                    getHorizontalList(channel).add(result, entity);
                    indexRange.setStartIndex(result);
                }
                if (VideoFeedFlags.enabled) {
                    Log.e(TAG, "insert, horizontal result:" + result);
                }
            } else {
                if (VideoFeedFlags.enabled) {
                    Log.e(TAG, "insert, needInsertToHorizontal:" + needInsertToHorizontal);
                }
            }
        } else {
            if (VideoFeedFlags.enabled) {
                Log.e(TAG, "insert, position error:" + position);
            }
        }
        return indexRange;
    }

    /**
     * get the entity before the position in vertical list, and get it's index in horizontal list
     */
    private int horizontalIndexBefore(String channel, int position) {
        synchronized (this) {
            if (position >= 0) {
                ArrayList<VideoDetailBaseEntity> verticalList = getVerticalList(channel);
                ArrayList<VideoDetailBaseEntity> horizontalList = getHorizontalList(channel);
                // position must be below the vertical size, or get throws. insertAt meets this
                // because it passes its own position - 1.
                for (int i = position; i >= 0; i--) {
                    VideoDetailBaseEntity temp = verticalList.get(i);
                    if (temp != null) {
                        int index = horizontalList.indexOf(temp);
                        if (index != -1) {
                            return index;
                        }
                    }
                }
                return -1;
            }
            return -1;
        }
    }

    /* verticalList and horizontalList all add entity */
    public void addEntity(VideoDetailBaseEntity entity, String channel) {
        synchronized (this) {
            // The vertical list receives the entity even when it is null, but the horizontal list
            // receives only entities that pass isValidEntity.
            getVerticalList(channel).add(entity);
            if (isValidEntity(entity)) {
                getHorizontalList(channel).add(entity);
            }
        }
    }

    /* verticalList and horizontalList all add entity list*/
    public void addEntities(List<VideoDetailBaseEntity> entities, String channel) {
        synchronized (this) {
            // Non-null items keep their original order on both sides, so the horizontal list stays
            // a filtered copy of what was appended.
            getVerticalList(channel).addAll(entities);
            List<VideoDetailBaseEntity> horizontalEntities = getHorizontalList(channel);
            for (VideoDetailBaseEntity item : entities) {
                if (isValidEntity(item)) {
                    horizontalEntities.add(item);
                }
            }
        }
    }

    /* verticalList and horizontalList all prepend entity list*/
    public void prependEntities(List<VideoDetailBaseEntity> entities, String channel) {
        synchronized (this) {
            ArrayList<VideoDetailBaseEntity> verticalEntities = getVerticalList(channel);
            // A new vertical list is built with the new items first and then stored in the map.
            // References obtained earlier from getVerticalList still point at the old contents.
            ArrayList<VideoDetailBaseEntity> list = new ArrayList<>();
            list.addAll(entities);
            list.addAll(verticalEntities);
            verticalLists.put(channel, list);

            List<VideoDetailBaseEntity> horizontalEntities = getHorizontalList(channel);
            // insertIndex advances only for items that are kept, so valid items land at the head
            // of the horizontal list in their given order. Example: items [P,Q] become
            // [P,Q,...old].
            int insertIndex = 0;
            for (VideoDetailBaseEntity item : entities) {
                if (isValidEntity(item)) {
                    horizontalEntities.add(insertIndex++, item);
                }
            }
        }
    }

    /**
     * remove item on horizontalList with entity
     */
    public int removeFromHorizontal(VideoDetailBaseEntity entity, String channel) {
        synchronized (this) {
            // The match is made by vid, not by reference, so any horizontal entry with the same
            // vid is removed.
            if (isValidEntity(entity)) {
                return removeFromHorizontalByVid(entity.getVid(), channel);
            } else {
                return -1;
            }
        }
    }

    /**
     * Scanning from the end removes the last entry with a matching vid and returns the index it
     * had, or -1 when none matches.
     */
    private int removeFromHorizontalByVid(String vid, String channel) {
        synchronized (this) {
            List<VideoDetailBaseEntity> list = getHorizontalList(channel);
            // 使用逆向循环
            for (int i = list.size() - 1; i >= 0; --i) {
                // TextUtils.equals treats two null vids as equal.
                if (TextUtils.equals(vid, list.get(i).getVid())) {
                    list.remove(i);
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * An out-of-range index is ignored without error, and the vertical list is never touched.
     */
    public void removeHorizontalAt(int index, String channel) {
        synchronized (this) {
            List<VideoDetailBaseEntity> horizontalList = getHorizontalList(channel);
            if (index >= 0 && index < horizontalList.size()) {
                horizontalList.remove(index);
            }
        }
    }

    public void removeByVid(String vid, String channel) {
        synchronized (this) {
            // An empty or null vid returns early, so nothing is removed from either list.
            if(TextUtils.isEmpty(vid)) {
                return;
            }
            List<VideoDetailBaseEntity> list =  getVerticalList(channel);
            // Only the last vertical match is removed, because break ends the loop, and the
            // horizontal list likewise loses only its last match.
            for(int i = list.size() - 1; i >= 0; -- i) {
                if(TextUtils.equals(vid, list.get(i).getVid())) {
                    list.remove(i);
                    break;
                }
            }
            removeFromHorizontalByVid(vid, channel);
        }
    }

    /**
     * remove item on verticalList and horizontalList with entity
     */
    public boolean removeEntity(VideoDetailBaseEntity baseEntity, String channel) {
        synchronized (this) {
            // ArrayList.remove(Object) drops the first element equal to the argument. The return
            // value reports only the vertical removal, and the horizontal result is ignored.
            boolean isDeleteSuccess = getVerticalList(channel).remove(baseEntity);
            getHorizontalList(channel).remove(baseEntity);
            return isDeleteSuccess;
        }
    }

    /**
     * remove the entity at index from the current mode list,
     * then remove the same entity from the other list
     */
    public void removeAt(int index, String channel) {
        synchronized (this) {
            // In full screen the index refers to the horizontal list, which is then used to locate
            // the same entity in the vertical list, and otherwise the other way round.
            List<VideoDetailBaseEntity> removeList = getCurrentModeList(channel);
            VideoDetailBaseEntity entity = null;
            if (index >= 0 && index < removeList.size()) {
                // An index out of range leaves entity null. In that case removeFromHorizontal
                // returns -1 because isValidEntity rejects null.
                entity = removeList.remove(index);
            }
            if (FeedVideoMode.getInstance().isFullScreen()) {
                removeVerticalEntity(entity, channel);
            } else {
                removeFromHorizontal(entity, channel);
            }
        }
    }

    public boolean removeVerticalEntity(VideoDetailBaseEntity baseEntity, String channel) {
        synchronized (this) {
            return getVerticalList(channel).remove(baseEntity);
        }
    }

    public int indexOfVertical(VideoDetailBaseEntity baseEntity, String channel) {
        synchronized (this) {
            if (baseEntity != null) {
                return getVerticalList(channel).indexOf(baseEntity);
            } else {
                return -1;
            }
        }
    }

    public int indexOfHorizontal(VideoDetailBaseEntity baseEntity, String channel) {
        synchronized (this) {
            if (baseEntity != null) {
                return getHorizontalList(channel).indexOf(baseEntity);
            } else {
                return -1;
            }
        }
    }

    public int findVerticalIndex(VideoDetailBaseEntity baseItem, String channel) {
        synchronized (this) {
            if (baseItem != null) {
                // The map collects every index whose element equals baseItem, and the loop below
                // picks one of them.
                Map<Integer, VideoDetailBaseEntity> map = new HashMap<>();
                ArrayList<VideoDetailBaseEntity> list = getVerticalList(channel);
                for (int i = 0; i < list.size(); i++) {
                    VideoDetailBaseEntity temp = list.get(i);
                    if (baseItem.equals(temp)) {
                        map.put(i, temp);
                    }
                }
                int result = -1;
                // The loop stops at an index that holds the very same VideoDetailEntity instance.
                // Otherwise result is whichever matching index the key iteration visits last, or
                // -1 when nothing matched.
                for (Integer index : map.keySet()) {
                    result = index;
                    VideoDetailBaseEntity mapItem = map.get(result);
                    if (mapItem instanceof VideoDetailEntity
                            && baseItem instanceof VideoDetailEntity
                            && mapItem == baseItem) {
                        break;
                    }
                }
                return result;
            } else {
                return -1;
            }
        }
    }

    public int findHorizontalIndex(VideoDetailBaseEntity baseItem, String channel) {
        synchronized (this) {
            if (baseItem != null) {
                // Same selection as findVerticalIndex, applied to the horizontal list.
                Map<Integer, VideoDetailBaseEntity> map = new HashMap<>();
                ArrayList<VideoDetailBaseEntity> list = getHorizontalList(channel);
                for (int i = 0; i < list.size(); i++) {
                    VideoDetailBaseEntity temp = list.get(i);
                    if (baseItem.equals(temp)) {
                        map.put(i, temp);
                    }
                }
                int result = -1;
                for (Integer index : map.keySet()) {
                    result = index;
                    VideoDetailBaseEntity mapItem = map.get(result);
                    if (mapItem instanceof VideoDetailEntity
                            && baseItem instanceof VideoDetailEntity
                            && mapItem == baseItem) {
                        break;
                    }
                }
                return result;
            } else {
                return -1;
            }
        }
    }

    public VideoDetailBaseEntity getVerticalEntity(int index, String channel) {
        synchronized (this) {
            List<VideoDetailBaseEntity> list = getVerticalList(channel);
            // Any index outside 0..size-1 returns null instead of throwing.
            if (list.isEmpty() || index < 0 || index > list.size() - 1) {
                return null;
            } else {
                return list.get(index);
            }
        }
    }

    public VideoDetailBaseEntity getHorizontalEntity(int index, String channel) {
        synchronized (this) {
            List<VideoDetailBaseEntity> list = getHorizontalList(channel);
            if (list.isEmpty() || index < 0 || index > list.size() - 1) {
                return null;
            } else {
                return list.get(index);
            }
        }
    }

    public VideoDetailBaseEntity getCurrentModeEntity(int index, String channel) {
        synchronized (this) {
            List<VideoDetailBaseEntity> list;
            // Full screen selects the horizontal list, matching getCurrentModeList.
            if (FeedVideoMode.getInstance().isFullScreen()) {
                list = getHorizontalList(channel);
            } else {
                list = getVerticalList(channel);
            }
            if (list.isEmpty() || index < 0 || index > list.size() - 1) {
                return null;
            } else {
                return list.get(index);
            }
        }
    }

    public ArrayList<VideoDetailBaseEntity> getCurrentChannelList() {
        synchronized (this) {
            // ItemCounter supplies the current channel through its key, and a missing key returns
            // null rather than an empty list.
            ItemCounter.CounterKey counterKey = ItemCounter.getInstance().getCurrentKey();
            if (counterKey == null) {
                return null;
            }
            return getCurrentModeList(counterKey.name);
        }
    }

    public ArrayList<VideoDetailBaseEntity> getCurrentModeList(String channel) {
        synchronized (this) {
            if (FeedVideoMode.getInstance().isFullScreen()) {
                return getHorizontalList(channel);
            } else {
                return getVerticalList(channel);
            }
        }
    }

    /**
     * Both lists are dropped from the maps, so the next lookup creates fresh empty lists. Lists
     * that callers already hold keep their contents.
     */
    public void clear(String channel) {
        synchronized (this) {
            verticalLists.remove(channel);
            horizontalLists.remove(channel);
        }
    }

    public int getVerticalSize(String channel) {
        synchronized (this) {
            return getVerticalList(channel).size();
        }
    }

    public int getCurrentModeSize(String channel) {
        synchronized (this) {
            // The condition is negated here compared with getCurrentModeList, but the mapping is
            // the same: vertical when not in full screen, horizontal when in full screen.
            if (!FeedVideoMode.getInstance().isFullScreen()) {
                return getVerticalSize(channel);
            } else {
                return getHorizontalSize(channel);
            }
        }
    }

    public int getHorizontalSize(String channel) {
        synchronized (this) {
            return getHorizontalList(channel).size();
        }
    }

    /**
     * Gives the same result as getVerticalSize.
     */
    public int getVerticalCount(String channel) {
        synchronized (this) {
            return getVerticalList(channel).size();
        }
    }

    @Nullable
    public VideoDetailBaseEntity getCurrentEntity() {
        synchronized (this) {
            ItemCounter.CounterKey counterKey = ItemCounter.getInstance().getCurrentKey();
            if (counterKey != null) {
                List<VideoDetailBaseEntity> list = getCurrentModeList(counterKey.name);
                // The position comes from ItemCounter and is read against the list for the active
                // mode, so it is a horizontal index in full screen.
                int position = ItemCounter.getInstance().getCurrentPosition();
                if (list.isEmpty() || list.size() <= position || position < 0) {
                    return null;
                } else {
                    return list.get(position);
                }
            }
            return null;
        }
    }

    public int getCurrentIndexInVertical() {
        // Outside full screen the counter position already is a vertical index and is returned
        // directly.
        if (!FeedVideoMode.getInstance().isFullScreen()) {
            return ItemCounter.getInstance().getCurrentPosition();
        }

        ItemCounter.CounterKey counterKey = ItemCounter.getInstance().getCurrentKey();
        if (counterKey != null && counterKey.name != null) {
            List<VideoDetailBaseEntity> horizontalList = getHorizontalList(counterKey.name);
            List<VideoDetailBaseEntity> verticalList = getVerticalList(counterKey.name);
            if (horizontalList != null && verticalList != null) {
                if (ItemCounter.getInstance().getCurrentPosition() >= 0
                        && ItemCounter.getInstance().getCurrentPosition() < horizontalList.size()) {
                    // In full screen the current item is taken from the horizontal list by
                    // position, then found in the vertical list with equals. For example,
                    // horizontal position 1 in [A,X,C] with vertical [A,B,X,C] gives 2.
                    VideoDetailBaseEntity entity = horizontalList.get(ItemCounter.getInstance().getCurrentPosition());
                    if (entity == null) {
                        //entity是horizontallist里，应该能找到
                        return -1;
                    }
                    return verticalList.indexOf(entity);
                }
            }
        }
        // Returns -1 when there is no current key, the key has no name, or the position is outside
        // the horizontal list.
        return -1;
    }

    public int findVerticalIndexByVid(String vid, String channel) {
        synchronized (this) {
            if (TextUtils.isEmpty(vid)) {
                return -1;
            }
            int result = -1;
            ArrayList<VideoDetailBaseEntity> entities = getVerticalList(channel);
            // The search runs forward and stops at the first entity with this vid, skipping null
            // slots.
            for (int i = 0; i < entities.size(); i++) {
                VideoDetailBaseEntity entity = entities.get(i);
                if (entity != null && TextUtils.equals(entity.getVid(), vid)) {
                    result = i;
                    break;
                }
            }
            return result;
        }
    }

    public void updateInteractiveInfo(String channel, VideoDetailEntity newEntity) {
        synchronized (this) {
            // A null entity or an empty vid ends the call without changing anything.
            if (newEntity == null || TextUtils.isEmpty(newEntity.getVid())) {
                return;
            }
            List<VideoDetailBaseEntity> verticalList = getVerticalList(channel);
            List<VideoDetailBaseEntity> horizontalList = getHorizontalList(channel);
            if (verticalList.isEmpty() || horizontalList.isEmpty()) {
                return;
            }
            //TODO vertical list & horizontal list为什么假设第一个是同一个
            VideoDetailBaseEntity entity = verticalList.get(0);
            VideoDetailBaseEntity entity2 = horizontalList.get(0);
            if (entity instanceof VideoDetailEntity && entity2 instanceof VideoDetailEntity) {
            } else {
                return;
            }
            // Only the first entries of the two lists are compared. Both must be VideoDetailEntity
            // and share the new vid before either one is updated.
            boolean equal = newEntity.getVid().equals(entity.getVid());
            boolean equal2 = newEntity.getVid().equals(entity2.getVid());
            if (equal && equal2) {
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) entity;
                VideoDetailEntity videoDetailEntity2 = (VideoDetailEntity) entity2;
                // 更新interactive info
                videoDetailEntity.interactiveInfo = newEntity.interactiveInfo;
                videoDetailEntity2.interactiveInfo = newEntity.interactiveInfo;
            }
        }

    }

    /**
     * An entity counts as valid only when it is non-null, and this check decides which entities
     * enter the horizontal list.
     */
    public static boolean isValidEntity(VideoDetailBaseEntity item) {
        return item != null;
    }
}
