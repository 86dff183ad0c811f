/*
 * Wraps a promoted app and downloads it, either directly from its UpdateInfo or by handing off to
 * a PromotionDownloader while info is null.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.entry.NdAppPromotion;

public class PromotionItem extends NdAppPromotion {
	UpdateInfo info;
	
	private PromotionDownloader downloader;
	
	public PromotionItem(NdAppPromotion item) {
		setAppId(item.getAppId());
		setAppName(item.getAppName());
		setIconUrl(item.getIconUrl());
		// The title is taken from the app name, not from the source's title.
		setTitle(item.getAppName());
		setIcon(item.getIcon());
		setDescription(item.getDescription());
		setPackageName(item.getPackageName());
	}
	
	private void startDownload(Context context) {
		// 文件名为 标识_版本.apk
		DownloadTask task = new DownloadTask(info.getDownloadUrl(), info.getIdentifier() + "_" + info.getVersion() + ".apk", info.getSize(), getAppName());
		task.start(context, null);
	}
	
	public void download(Context context) {
		if (info != null) {
			startDownload(context);
		} else {
			// One downloader is created lazily and reused across taps.
			if (downloader == null) {
				downloader = new PromotionDownloader(this);
			}
			downloader.load(context);
		}
	}
}
