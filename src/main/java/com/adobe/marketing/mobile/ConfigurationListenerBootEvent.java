package com.adobe.marketing.mobile;

import java.io.InputStream;

/**
 * Listens to the BOOT_EVENT and process the configuration file
 */

public class ConfigurationListenerBootEvent extends ModuleEventListener<ConfigurationExtension> {

	public ConfigurationListenerBootEvent(final ConfigurationExtension extension, final EventType type, final EventSource source) {
		super(extension, type, source);
	}

	/**
	 * Configuration sources are tried in order: the config cached for the persisted app id, then
	 * the bundled ADBMobileConfig.json, then the non-empty configuration held in m. The first
	 * source that yields content ends the search. Cached rules are read before any of these.
	 */
	@Override
	public void b(final Event event) {
		final LocalStorageService.DataStore dataStore = a.l();

		// without a data store the last known rules URL cannot be read
		if(dataStore == null) {
			Log.a("ConfigurationExtension", "%s (Storage Service), unable to load the last known rules URL from persistence",
					"Unexpected Null Value");
		}
		else {
			String lastKnownRulesURL = dataStore.g("config.last.rules.url", null);
			Log.c("ConfigurationExtension", "Last known rules URL loaded from persistence - %s", lastKnownRulesURL);

			// A null or empty persisted URL, or missing platform services, skips the cached rules.
			// Boot processing still continues.
			if (!StringUtils.a(lastKnownRulesURL) && a.g != null) {
				try {
					final RemoteDownloader rulesDownloader = new RulesRemoteDownloader(a.g.a(),
							a.g.e(), a.g.b(), lastKnownRulesURL,
							"configRules");
					// read the previously cached rules without downloading
					final String cachedContent = rulesDownloader.a_4.e(rulesDownloader.c, rulesDownloader.d, false);
					a.o(cachedContent);
				} catch (final MissingPlatformServicesException e) {
					Log.a("ConfigurationExtension", "Unable to read cached remote rules. Exception: (%s)", e);
				}
			}
		}

		Log.c("ConfigurationExtension", "Processing boot configuration event");

		// Try loading persisted cached config
		boolean hasLaunchConfig = false;
		a.q();

		String persistedAppId = a.n();

		if (!StringUtils.a(persistedAppId)) {
			a.h.a(persistedAppId);
			ConfigurationDownloader configurationDownloader = a.k(persistedAppId);

			if (configurationDownloader != null) {
				String cachedConfig = configurationDownloader.i();

				// If there's a persisted config, we'll use that as the launch config
				if (!StringUtils.a(cachedConfig)) {
					hasLaunchConfig = true;
					Log.a("ConfigurationExtension", "Cached configuration loaded. \n %s", cachedConfig);
					// The cached source passes false as the last argument, while the bundled
					// source below passes true.
					a.i(cachedConfig, event, false);
				} else {
					Log.c("ConfigurationExtension", "Nothing is loaded from cached file");
				}
			}
		}

		// If there is a cached config, we shouldn't attempt to load from a bundled config
		if (hasLaunchConfig) {
			return;
		}

		// Attempt to load configuration from bundled config
		String bundledConfig = null;
		PlatformServices platformServices = a.g;

		if (platformServices == null) {
			Log.a("ConfigurationExtension", "%s (Platform services)", "Unexpected Null Value");
		} else {
			SystemInfoService systemInfoService = platformServices.e();

			if (systemInfoService == null) {
				Log.a("ConfigurationExtension", "%s (System info services), unable to read bundled configuration", "Unexpected Null Value");
			} else {
				// Attempt to read the bundled config file if it exists
				InputStream bundledStream = systemInfoService.h("ADBMobileConfig.json");

				if (bundledStream != null) {
					bundledConfig = StringUtils.b(bundledStream);
				}
			}
		}

		// bundledConfig stays null when platform services, the system info service or the file
		// stream is missing. Each of these cases falls through to the held configuration.
		if (bundledConfig == null) {
			Log.c("ConfigurationExtension", "%s (Bundled config file content",
					"Unexpected Null Value");
		} else {
			hasLaunchConfig = true;
			Log.a("ConfigurationExtension", "Bundled configuration loaded. \n %s", bundledConfig);
			a.i(bundledConfig, event, true);
		}

		// if no config was loaded, process the non-empty configuration held in m
		if (!hasLaunchConfig && !a.m.a.isEmpty()) {
			a.h(event, a.m, true);
		}
	}
}
