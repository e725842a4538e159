/*
 * Holds playback metadata for a media resource: bitrate, server IP, a header string and a list of
 * tracks, built either from a JSON string or from a parcel. The JSON constructor falls back to
 * zero, empty strings and an empty list when the input is null or not valid JSON, and it leaves
 * out track entries that are not objects. TrackInfo describes one track and classifies it as
 * video, audio or subtitle from its numeric type. TrackInfo is parcelled as part of the outer
 * typed list.
 */
package com.MelvaLor.Apollo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApolloMetaData implements Parcelable {
    /**
     * 视频码率
     */
    public final int bitrate;
    /**
     * 服务器 IP
     */
    public final String ip;
    /**
     * header 信息
     */
    public final String header;
    /**
     * 视频资源中的音频、视频、字幕列表
     */
    public final List<TrackInfo> trackList;

    /**
     * Gives the same empty metadata as an unparseable string: bitrate 0, empty ip and header,
     * empty track list.
     */
    public ApolloMetaData() {
        this((String) null);
    }

    public ApolloMetaData(String jsonStr) {
        JSONObject jsonMetaData = null;
        if (jsonStr != null) {
            try {
                jsonMetaData = new JSONObject(jsonStr);
            } catch (JSONException e) {
                // A parse failure is only logged; jsonMetaData stays null, so the empty defaults
                // below are used.
                Log.e("ApolloMetaData", "invalid json string: " + jsonStr);
            }
        }

        if (jsonMetaData == null) {
            bitrate = 0;
            ip = "";
            header = "";
            trackList = Collections.emptyList();
        } else {
            // optInt and optString return 0 and an empty string for absent keys, so
            // {"bitrate":800} yields bitrate 800, ip "" and header "".
            bitrate = jsonMetaData.optInt("bitrate");
            ip = jsonMetaData.optString("ip");
            header = jsonMetaData.optString("header");

            List<TrackInfo> trackInfoList = new ArrayList<>();
            JSONArray jsonTracks = jsonMetaData.optJSONArray("tracks");
            if (jsonTracks != null) {
                for (int i = 0; i < jsonTracks.length(); i++) {
                    JSONObject jsonTrack = jsonTracks.optJSONObject(i);
                    // For a tracks array such as [{"track_type":1}, 5] only the first element is
                    // kept, because optJSONObject returns null for the number.
                    if (jsonTrack != null) {
                        trackInfoList.add(new TrackInfo(jsonTrack));
                    }
                }
            }
            // Wrapped so callers cannot change the parsed list; a list rebuilt from a parcel by
            // createTypedArrayList is a plain ArrayList instead.
            trackList = Collections.unmodifiableList(trackInfoList);
        }
    }

    @Override
    public String toString() {
        return "ApolloMetaData{" +
                "bitrate=" + bitrate +
                ", ip='" + ip + '\'' +
                ", header='" + header + '\'' +
                ", trackList=" + trackList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor below, with the tracks written last as a
        // typed list that TrackInfo.CREATOR reads back.
        dest.writeInt(this.bitrate);
        dest.writeString(this.ip);
        dest.writeString(this.header);
        dest.writeTypedList(trackList);
    }

    protected ApolloMetaData(Parcel in) {
        this.bitrate = in.readInt();
        this.ip = in.readString();
        this.header = in.readString();
        this.trackList = in.createTypedArrayList(TrackInfo.CREATOR);
    }

    public static final Creator<ApolloMetaData> CREATOR = new Creator<ApolloMetaData>() {
        @Override
        public ApolloMetaData createFromParcel(Parcel source) {
            return new ApolloMetaData(source);
        }

        @Override
        public ApolloMetaData[] newArray(int size) {
            return new ApolloMetaData[size];
        }
    };

    /**
     * 视频中各流的信息
     */
    public static class TrackInfo implements Parcelable {
        /**
         * These codes are what the isVideo, isAudio and isSubtitle checks compare type against.
         */
        private static final int TRACK_TYPE_UNKNOWN = -1;
        private static final int TRACK_TYPE_VIDEO = 1;
        private static final int TRACK_TYPE_AUDIO = 2;
        private static final int TRACK_TYPE_SUBTITLE = 3;

        /**
         * 该流是什么类型
         */
        public final int type;
        /**
         * 该流的id
         */
        public final int index;
        /**
         * 该流的标题
         */
        public final String title;
        /**
         * 该流的语言
         */
        public final String language;

        private TrackInfo(JSONObject jsonTrackInfo) {
            // A missing track_type reads as 0, which matches none of the three checks below, so
            // such a track is neither video, audio nor subtitle.
            type = jsonTrackInfo.optInt("track_type");
            index = jsonTrackInfo.optInt("track_index");
            title = jsonTrackInfo.optString("track_title");
            language = jsonTrackInfo.optString("track_language");
        }

        public boolean isVideo() {
            return type == TRACK_TYPE_VIDEO;
        }

        public boolean isAudio() {
            return type == TRACK_TYPE_AUDIO;
        }

        public boolean isSubtitle() {
            return type == TRACK_TYPE_SUBTITLE;
        }

        @Override
        public String toString() {
            return "TrackInfo{" +
                    "type=" + type +
                    ", index=" + index +
                    ", title='" + title + '\'' +
                    ", language='" + language + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four fields in the same order the Parcel constructor reads them.
            dest.writeInt(this.type);
            dest.writeInt(this.index);
            dest.writeString(this.title);
            dest.writeString(this.language);
        }

        protected TrackInfo(Parcel in) {
            this.type = in.readInt();
            this.index = in.readInt();
            this.title = in.readString();
            this.language = in.readString();
        }

        public static final Creator<TrackInfo> CREATOR = new Creator<TrackInfo>() {
            @Override
            public TrackInfo createFromParcel(Parcel source) {
                return new TrackInfo(source);
            }

            @Override
            public TrackInfo[] newArray(int size) {
                return new TrackInfo[size];
            }
        };
    }

}
