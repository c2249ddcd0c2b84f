// Stand-in for com.umeng.message.common.inter.ITagManager: holds the Result a tag change reports.
package com.umeng.message.common.inter;

public interface ITagManager {

    int MAX_TAGS = 1024;

    class Result {
        public String status;
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "status:" + status + ", remain:" + remain;
        }
    }
}
