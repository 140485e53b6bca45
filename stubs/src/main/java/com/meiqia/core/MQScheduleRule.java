/*
 * Stand-in for Meiqia's MQScheduleRule: how a chat is given to an agent.
 */
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_NONE,
    REDIRECT_GROUP,
    REDIRECT_ENTERPRISE
}
