/*
 * Gson-mapped model of an A/B test API reply: the top-level object wraps a Results block carrying
 * status, paging counts, a write flag and the list of assigned tests, each identified by test id,
 * version id and case name.
 */
package calvizo.sds.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ABテスト結果モデル
 */
public class AbtestResponse {
    public Results results;

    public static class Results {
        @SerializedName("api_version")
        public String apiVersion;
        @SerializedName("status")
        public Status status;
        @SerializedName("message")
        public String message;
        /**
         * Paging counts arrive and stay as strings, so callers must parse them before doing any
         * arithmetic.
         */
        @SerializedName("results_start")
        public String resultsStart;
        @SerializedName("results_returned")
        public String resultsReturned;
        @SerializedName("results_available")
        public String resultsAvailable;
        /**
         * Filled from the JSON strings "0" and "1" through the constants' SerializedName values.
         */
        @SerializedName("write_flg")
        public WriteFlag writeFlg;
        @SerializedName("abtests")
        public List<Abtest> abtests;
    }

    public static class Abtest {
        @SerializedName("test_id")
        public String testId;
        @SerializedName("abtest_version_id")
        public String abtestVersionId;
        @SerializedName("testcase_name")
        public String testcaseName;

        /**
         * Produces one line such as " testId = 5 abtestVersionId = 2 testcaseName = B", printing
         * null for absent fields.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(" testId = ").append(testId);
            sb.append(" abtestVersionId = ").append(abtestVersionId);
            sb.append(" testcaseName = ").append(testcaseName);
            return sb.toString();
        }
    }

    public enum Status {
        OK,
        ERROR
    }

    public enum WriteFlag {
        @SerializedName("0")
        OFF,
        @SerializedName("1")
        ON
    }
}
