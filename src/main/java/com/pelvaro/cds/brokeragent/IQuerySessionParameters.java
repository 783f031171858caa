package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;

import java.util.Map;
import java.util.UUID;

/**
 * Query session parameters
 */
public interface IQuerySessionParameters {

    /**
     * Query session details
     * @param key key
     * @param details
     * @return
     */
    boolean querySessionParameterDetails(UUID key, RefSupport<AgentSessionData> details);

    /**
     * Query the session protocol
     * @param key
     */
    AgentCommon.Protocol querySessionProtocol(UUID key);

    /**
     * Mutable counter used as a map value, so a count can be updated in place without putting a
     * new boxed Integer into the map.
     */
    class AppCount {
        public void setCount(int count) {
            this.count = count;
        }

        private int count;

        /**
         * Constructor
         */
        public AppCount() {
            count = 0;
        }

        public AppCount(int initval) {
            count = initval;
        }

        public int getCount() { return count; }

        public void increment() {
            ++count;
        }

        public void decrement() {
            // There is no lower bound, so the count can go negative.
            --count;
        }

    }

    /**
     * Results are written into the caller-supplied map, keyed by string.
     */
    boolean querySessionAppInfo(
            UUID SessionKey,
            Map<String, AppCount> appCounts);

    /**
     * Same query as above, with the session selected through an accessor instead of a UUID.
     */
    boolean querySessionAppInfo(
            SessionParametersAccessors accessor,
            Map<String, AppCount> appCounts);

    /**
     * Query the user Sid for the session key
     * @param key key
     * @param userSid
     * @return true if session UserSid is found else false
     */
    boolean querySessionUserSid(
            UUID key, RefSupport<String> userSid);

    /**
     * 校验Session是否存在
     * @param sessionKey
     * @return
     */
    boolean verifySessionKey(UUID sessionKey);
}
