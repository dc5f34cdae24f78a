/*
 * Holds one response as a three-level tree of plain mutable objects. The outer object carries a
 * status code, a message and a time value around one DataBean. The DataBean carries a title's
 * descriptive fields plus a list of DataItemsBean, and each DataItemsBean carries its own list of
 * EpisodesBean. Every class keeps private fields with a public getter and setter each, and no
 * method checks, converts or derives anything. Each class uses the implicit no-argument
 * constructor, so a new instance starts with every int at 0, every long at 0L, every double at 0.0
 * and every String or List at null until its setter runs.
 */
package com.lorvirel.cross.tv.json;

import java.util.List;

/**
 * Top-level wrapper; nothing ties code, message and data together, so a caller that wants the
 * payload must read data itself and cope with it being null when it was never set.
 */
public class LongVideoRespose {

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a code that was set
     * to 0.
     */
    private int code;
    private DataBean data;
    private String message;
    /**
     * Stored as int, so a value past 2147483647 cannot be held here; a caller with a larger number
     * must narrow it before calling setResponseTime.
     */
    private int responseTime;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so setters called on the result change this
     * response too.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Payload for one title; the scalar fields sit next to two lists, and those lists are the only
     * members that lead further down the tree, into DataItemsBean and then EpisodesBean.
     */
    public static class DataBean {

        private String actor;
        private int advertChId;
        private int advertId;
        private int advertOttId;
        private String assetName;
        private int assetType;
        private int categoryId;
        private int contentType;
        private String coverH;
        private String coverV;
        private String cpCode;
        private String cpPublisherCode;
        private String cpPublisherImage;
        private String cpPublisherName;
        /**
         * createDate and onlineDate are long while the other numeric fields are int, so they can
         * hold values beyond int range; nothing here fixes what unit they carry.
         */
        private long createDate;
        private String description;
        private String director;
        /**
         * doubanScore and imdbScore are double, so a fractional value such as 8.5 keeps its
         * fraction; unset, each reads as 0.0.
         */
        private double doubanScore;
        private String features;
        private int finishStatus;
        /**
         * id is an int that reads 0 when unset, so 0 cannot serve as a sign that an id was
         * supplied.
         */
        private int id;
        private double imdbScore;
        private String intro;
        /**
         * isFavorite is an int rather than a boolean, so any int value is accepted; the class
         * gives no meaning to 0 or 1.
         */
        private int isFavorite;
        private String language;
        private long onlineDate;
        private int onlineStatus;
        private String pinyin;
        private String pinyinInitials;
        private String region;
        private int sort;
        private int status;
        private String tags;
        private String tagsId;
        /**
         * totalEpisodesNum and updateEpisodesNum here are independent of the same-named fields in
         * each DataItemsBean and of the size of any episodes list; no code keeps them in step, so
         * a caller must pick which source to read.
         */
        private int totalEpisodesNum;
        private int updateEpisodesNum;
        /**
         * updateEpisodesTime is a String, unlike createDate and onlineDate, so it is stored as
         * given and never parsed.
         */
        private String updateEpisodesTime;
        private String updateInfo;
        /**
         * year is a String, so it is kept as text and no numeric check is made.
         */
        private String year;
        /**
         * Both lists are null until set, so code walking clickMonitorCodes or dataItems must check
         * for null before iterating.
         */
        private List<String> clickMonitorCodes;
        private List<DataItemsBean> dataItems;

        public String getActor() {
            return actor;
        }

        public int getAdvertChId() {
            return advertChId;
        }

        public int getAdvertId() {
            return advertId;
        }

        public int getAdvertOttId() {
            return advertOttId;
        }

        public String getAssetName() {
            return assetName;
        }

        public int getAssetType() {
            return assetType;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getContentType() {
            return contentType;
        }

        public String getCoverH() {
            return coverH;
        }

        public String getCoverV() {
            return coverV;
        }

        public String getCpCode() {
            return cpCode;
        }

        public String getCpPublisherCode() {
            return cpPublisherCode;
        }

        public String getCpPublisherImage() {
            return cpPublisherImage;
        }

        public String getCpPublisherName() {
            return cpPublisherName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getDescription() {
            return description;
        }

        public String getDirector() {
            return director;
        }

        public double getDoubanScore() {
            return doubanScore;
        }

        public String getFeatures() {
            return features;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public int getId() {
            return id;
        }

        public double getImdbScore() {
            return imdbScore;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getLanguage() {
            return language;
        }

        public long getOnlineDate() {
            return onlineDate;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getPinyinInitials() {
            return pinyinInitials;
        }

        public String getRegion() {
            return region;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTags() {
            return tags;
        }

        public String getTagsId() {
            return tagsId;
        }

        public int getTotalEpisodesNum() {
            return totalEpisodesNum;
        }

        public int getUpdateEpisodesNum() {
            return updateEpisodesNum;
        }

        public String getUpdateEpisodesTime() {
            return updateEpisodesTime;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getYear() {
            return year;
        }

        /**
         * Returns the stored list reference, so adding to or removing from the result changes this
         * object's list.
         */
        public List<String> getClickMonitorCodes() {
            return clickMonitorCodes;
        }

        public List<DataItemsBean> getDataItems() {
            return dataItems;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setAdvertChId(int advertChId) {
            this.advertChId = advertChId;
        }

        public void setAdvertId(int advertId) {
            this.advertId = advertId;
        }

        public void setAdvertOttId(int advertOttId) {
            this.advertOttId = advertOttId;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setAssetType(int assetType) {
            this.assetType = assetType;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setCoverH(String coverH) {
            this.coverH = coverH;
        }

        public void setCoverV(String coverV) {
            this.coverV = coverV;
        }

        public void setCpCode(String cpCode) {
            this.cpCode = cpCode;
        }

        public void setCpPublisherCode(String cpPublisherCode) {
            this.cpPublisherCode = cpPublisherCode;
        }

        public void setCpPublisherImage(String cpPublisherImage) {
            this.cpPublisherImage = cpPublisherImage;
        }

        public void setCpPublisherName(String cpPublisherName) {
            this.cpPublisherName = cpPublisherName;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setDoubanScore(double doubanScore) {
            this.doubanScore = doubanScore;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImdbScore(double imdbScore) {
            this.imdbScore = imdbScore;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOnlineDate(long onlineDate) {
            this.onlineDate = onlineDate;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setPinyinInitials(String pinyinInitials) {
            this.pinyinInitials = pinyinInitials;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTagsId(String tagsId) {
            this.tagsId = tagsId;
        }

        public void setTotalEpisodesNum(int totalEpisodesNum) {
            this.totalEpisodesNum = totalEpisodesNum;
        }

        public void setUpdateEpisodesNum(int updateEpisodesNum) {
            this.updateEpisodesNum = updateEpisodesNum;
        }

        public void setUpdateEpisodesTime(String updateEpisodesTime) {
            this.updateEpisodesTime = updateEpisodesTime;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Stores the caller's list reference without copying, so later changes made through that
         * reference show up here.
         */
        public void setClickMonitorCodes(List<String> clickMonitorCodes) {
            this.clickMonitorCodes = clickMonitorCodes;
        }

        public void setDataItems(List<DataItemsBean> dataItems) {
            this.dataItems = dataItems;
        }

        /**
         * One entry of dataItems; it repeats the episode counters and update fields of DataBean,
         * adds sourceCode and sourceId, and holds its own episodes list.
         */
        public static class DataItemsBean {

            /**
             * These counters belong to this entry only, so two entries in one dataItems list may
             * carry different values.
             */
            private int finishStatus;
            private String sourceCode;
            private String sourceId;
            private int totalEpisodesNum;
            private int updateEpisodesNum;
            private String updateEpisodesTime;
            private String updateInfo;
            /**
             * Null until setEpisodes runs; an empty list and a null list are distinct states that
             * callers must both handle.
             */
            private List<EpisodesBean> episodes;

            public int getFinishStatus() {
                return finishStatus;
            }

            public String getSourceCode() {
                return sourceCode;
            }

            public String getSourceId() {
                return sourceId;
            }

            public int getTotalEpisodesNum() {
                return totalEpisodesNum;
            }

            public int getUpdateEpisodesNum() {
                return updateEpisodesNum;
            }

            public String getUpdateEpisodesTime() {
                return updateEpisodesTime;
            }

            public String getUpdateInfo() {
                return updateInfo;
            }

            public List<EpisodesBean> getEpisodes() {
                return episodes;
            }

            public void setFinishStatus(int finishStatus) {
                this.finishStatus = finishStatus;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setTotalEpisodesNum(int totalEpisodesNum) {
                this.totalEpisodesNum = totalEpisodesNum;
            }

            public void setUpdateEpisodesNum(int updateEpisodesNum) {
                this.updateEpisodesNum = updateEpisodesNum;
            }

            public void setUpdateEpisodesTime(String updateEpisodesTime) {
                this.updateEpisodesTime = updateEpisodesTime;
            }

            public void setUpdateInfo(String updateInfo) {
                this.updateInfo = updateInfo;
            }

            /**
             * Replaces the whole list reference; it does not merge with a list already stored.
             */
            public void setEpisodes(List<EpisodesBean> episodes) {
                this.episodes = episodes;
            }

            /**
             * Leaf of the tree: one episode, with no further nesting.
             */
            public static class EpisodesBean {

                /**
                 * assetId is a plain int with no link to any DataBean object; matching it to
                 * DataBean.id, if wanted, is up to the caller.
                 */
                private int assetId;
                private int assetType;
                /**
                 * episodeIdx is a String, not an int, so ordering episodes by it sorts as text:
                 * "10" comes before "2" under String.compareTo.
                 */
                private String episodeIdx;
                private int id;
                /**
                 * length is an int with no unit fixed by this class; unset, it reads as 0.
                 */
                private int length;
                private String title;

                public int getAssetId() {
                    return assetId;
                }

                public int getAssetType() {
                    return assetType;
                }

                public String getEpisodeIdx() {
                    return episodeIdx;
                }

                public int getId() {
                    return id;
                }

                public int getLength() {
                    return length;
                }

                public String getTitle() {
                    return title;
                }

                public void setAssetId(int assetId) {
                    this.assetId = assetId;
                }

                public void setAssetType(int assetType) {
                    this.assetType = assetType;
                }

                public void setEpisodeIdx(String episodeIdx) {
                    this.episodeIdx = episodeIdx;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLength(int length) {
                    this.length = length;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
