package com.lorderel.newapi.core;

/**
 * 由 App 提供的版本、裝置 UUID 與會員編號，I18n 請求帶入用。
 */
public interface AppInfoProvider {
    String getAppVersion();

    String getUuid();

    String getTalentNo();
}
