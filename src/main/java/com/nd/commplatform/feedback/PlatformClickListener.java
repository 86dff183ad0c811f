/*
 * Starts a third-party login for a tapped platform icon. The platform comes from the view's tag,
 * set by showPlatformIcons. Login type 1 sends message 1008 and any other type sends 1012, both
 * with a 4002 bundle.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

final class PlatformClickListener implements View.OnClickListener {

	final AccountLoginView outer;
	PlatformClickListener(AccountLoginView loginView){
		this.outer=loginView;
	}

    @Override
    public void onClick(View view) {
        ParamBundle bundle = new ParamBundle(4002);
        bundle.put("platform", view.getTag());
        
    	if ((((NdThirdPartyPlatform) view.getTag()).getLoginType() == 1)){
    		MessageCenter.sendMessage(1008, bundle);
        }
        else{
        	MessageCenter.sendMessage(1012, bundle);
        }
    }

}
