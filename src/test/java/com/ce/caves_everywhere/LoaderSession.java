package com.ce.caves_everywhere;

import net.neoforged.fml.loading.FMLLoader;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the mod as the host does, before JUnit loads a test class. */
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            FMLLoader.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
