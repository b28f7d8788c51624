/*
 * Keeps the chosen filter project for the whole process: getInstance creates the shared instance
 * when the static field is still null, and getProject returns whatever setProject last stored, or
 * null before any call.
 */
package com.pelbezo.tunnel.manager;

import com.pelbezo.tunnel.proj.Project;

/**
 * 保存筛选工程信息
 */
public class ProjectManager {

    private static ProjectManager projectManager;
    private Project project;

    public static ProjectManager getInstance() {
        if (projectManager == null) {
            synchronized (ProjectManager.class) {
                projectManager = new ProjectManager();
            }
        }
        return projectManager;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

}
