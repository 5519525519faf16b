/*
 * Drives member registration in two request stages, chosen by kind. A non-zero kind receives
 * wizard results: it stores the member id and wizard data, builds a list of completed tasks from
 * the phase-one guide categories, starts a guide-task request with a kind-0 callback, and asks the
 * activity to start registration. Kind 0 receives that guide-task response and either updates the
 * stored tasks or marks the wedding hall as undecided.
 */
package net.Zenrorex.activity.web;

import app.util2.CommonUtil;

import app.common.MiscUtils;

import app.api.WeddingUtils;
import app.api.ApiClient;

import app.guide3.GuideCategoryApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;
import net.Zenrorex.dto.ws.guide.GuideTask;
import net.Zenrorex.dto.ws.guide.GuideTaskList;
import net.Zenrorex.dto.ws.member.dandori.MemberInfo;
import net.Zenrorex.dto.ws.member.dandori.NormalMember;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.GuidePreference;
import net.Zenrorex.preference.SystemPreference;

import app.interceptor.RequestCallback;

public final class MemberRegisterCallback implements RequestCallback {
    public final int kind;
    public final MemberRegisterWebviewActivity activity;

    public MemberRegisterCallback(MemberRegisterWebviewActivity memberRegisterWebviewActivity, int n) {
        this.kind = n;
        this.activity = memberRegisterWebviewActivity;
    }

    private final void onStartIgnored() {
    }

    private final void onErrorIgnored(int n) {
    }

    @Override
    public final void onStart2() {
        // Kind 0 falls through the switch with nothing left to run, so the guide-task stage
        // ignores its start event.
        switch (this.kind) {
            default: {
                MemberRegisterWebviewActivity.startRegistrationIfReady(this.activity);
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onError(int n) {
        // For a non-zero kind, a failed wizard request still calls startRegistrationIfReady, so
        // the activity is asked to proceed even without results.
        switch (this.kind) {
            default: {
                MemberRegisterWebviewActivity.startRegistrationIfReady(this.activity);
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            default: {
                MemberDandoriWizardResults memberDandoriWizardResults = (MemberDandoriWizardResults)object;
                MemberRegisterWebviewActivity memberRegisterWebviewActivity = this.activity;
                MemberInfo memberInfo = memberDandoriWizardResults.memberInfo;
                NormalMember normalMember;
                // The member id is saved only when the member info, its normal member and a
                // non-blank id are all present; otherwise the stored id is left unchanged.
                if (memberInfo != null && (normalMember = memberInfo.normalMember) != null && MiscUtils.isNotBlank(normalMember.memberId)) {
                    SystemPreference systemPreference = new SystemPreference(memberRegisterWebviewActivity.getApplicationContext());
                    systemPreference.memberId = memberDandoriWizardResults.memberInfo.normalMember.memberId;
                    systemPreference.save();
                }
                WeddingUtils.saveWizardResults(memberRegisterWebviewActivity.getApplicationContext(), memberDandoriWizardResults);
                WeddingUtils.submitReceptionStyle(memberRegisterWebviewActivity.getApplicationContext(), memberDandoriWizardResults);
                int n = MemberRegisterWebviewActivity.NO_STATE;
                DandoriPreference dandoriPreference = new DandoriPreference(memberRegisterWebviewActivity.getApplication());
                ArrayList<Object> arrayList = new ArrayList<Object>();
                // Categories come from phase "p1", filtered by the stored style as a string; each
                // category adds its findCompletedTask result, so the list gets one entry per
                // category, in iteration order.
                Iterator iterator = new GuideCategoryApi(memberRegisterWebviewActivity.getApplicationContext(), 0).findCategoriesByPhase("p1", String.valueOf(dandoriPreference.style)).iterator();
                while (iterator.hasNext()) {
                    GuideCategoryDto guideCategoryDto = (GuideCategoryDto)iterator.next();
                    arrayList.add(new GuideCategoryApi(memberRegisterWebviewActivity.getApplicationContext(), 2).findCompletedTask(guideCategoryDto.categoryCd));
                }
                // The new kind-0 callback handles this request's response;
                // startRegistrationIfReady is called next in this same pass.
                ApiClient.requestGuideTasks(memberRegisterWebviewActivity.getApplicationContext(), new MemberRegisterCallback(memberRegisterWebviewActivity, 0), arrayList);
                MemberRegisterWebviewActivity.startRegistrationIfReady(memberRegisterWebviewActivity);
                return;
            }
            case 0: 
        }
        GuideTaskResults guideTaskResults = (GuideTaskResults)object;
        MemberRegisterWebviewActivity memberRegisterWebviewActivity = this.activity;
        GuidePreference guidePreference = new GuidePreference(memberRegisterWebviewActivity.getApplicationContext());
        // A null result or a missing task list resets weddingHallDecided to false and saves it; a
        // present task list goes to updateGuideTasks instead.
        if (guideTaskResults != null) {
            GuideTaskList guideTaskList = guideTaskResults.guideTaskList;
            if (guideTaskList != null) {
                List<GuideTask> list = guideTaskList.guideTasks;
                CommonUtil.updateGuideTasks(memberRegisterWebviewActivity.getApplicationContext(), list);
                return;
            }
        }
        guidePreference.weddingHallDecided = false;
        guidePreference.save();
    }
}
