/*
 * Hosts the navigation drawer and swaps a fragment into R.id.content for each menu item, showing
 * the item's title and pushing every swap onto the back stack under that title. The static
 * access_token is read from the preferences in onCreate, with the literal "null" when absent. It
 * gates the children, history and settings items, which open ActivityAuth instead when logged out,
 * and decides whether the header shows a login prompt or the stored name and phone. onCreate
 * selects the first menu item, onStart may push the basket and refreshes the header, and
 * onBackPressed pops fragments.
 */
package kz.garvetor.www.Bobekcare;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kz.garvetor.www.Bobekcare.Fragment.FragmentBasket;
import kz.garvetor.www.Bobekcare.Fragment.FragmentFavorite;
import kz.garvetor.www.Bobekcare.Fragment.FragmentFeedBack;
import kz.garvetor.www.Bobekcare.Fragment.FragmentHistory;
import kz.garvetor.www.Bobekcare.Fragment.FragmentMain;
import kz.garvetor.www.Bobekcare.Fragment.FragmentMyChildren;
import kz.garvetor.www.Bobekcare.Fragment.FragmentNotifi;
import kz.garvetor.www.Bobekcare.Fragment.FragmentSetting;
import kz.garvetor.www.Bobekcare.Fragment.FragmentSocNet;
import kz.garvetor.www.Bobekcare.Fragment.FragmentUsDos;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.menuSetting)
    ImageButton menuSetting;
    SharedPreferences settings;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Static, so its value outlives this instance and is visible to any class in the process. In
     * this class it is assigned only in onCreate.
     */
    public static String access_token;
    TextView name_header,phone_header;
    LinearLayout login_layout;
    RelativeLayout header_info;
    /**
     * Each menuNs string doubles as the toolbar title, the fragment tag and the back-stack entry
     * name passed to replaceFragment.
     */
    @BindString(R.string.menu1)
    String menu1s;
    @BindString(R.string.menu2)
    String menu2s;
    @BindString(R.string.menu3)
    String menu3s;
    @BindString(R.string.menu4)
    String menu4s;
    @BindString(R.string.menu5)
    String menu5s;
    @BindString(R.string.menu6)
    String menu6s;
    @BindString(R.string.menu7)
    String menu7s;
    @BindString(R.string.menu8)
    String menu8s;
    @BindString(R.string.menu9)
    String menu9s;
    @BindString(R.string.menu10)
    String menu10s;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        settings = getSharedPreferences(MyConstands.PREFS_NAME, MODE_PRIVATE);
        // the literal "null" marks a user who is not logged in
        access_token = settings.getString("access_token", "null");
        Log.d("access_token", access_token.equals("null") ? "absent" : "present");
        drawer = findViewById(R.id.drawer_layout);
        ImageButton menuLeft = findViewById(R.id.menuLeft);
        menuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
        navigationView.setNavigationItemSelectedListener(this);

        // getHeaderView(0) requires the NavigationView to have a header. Its login_layout and
        // header_info are the two states that onStart toggles.
        View headerview = navigationView.getHeaderView(0);
        name_header = headerview.findViewById(R.id.name_header);
        phone_header = headerview.findViewById(R.id.phone_header);
        login_layout = headerview.findViewById(R.id.login_layout);
        header_info = headerview.findViewById(R.id.header_info);
        login_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,ActivityAuth.class));
            }
        });
        // Selecting item 0 runs the same handler as a tap, so the first screen becomes the first
        // back-stack entry.
        setNavigationView(0);
    }



    @Override
    public void onBackPressed() {
        // With two or more entries, the entry below the top is the one a pop reveals. For example,
        // after Main then Basket the count is 2 and index 0 is read.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
            Log.d("fragmentTag  ", fragmentTag);
            // Only the main screen's name restores a title; popping back to any other fragment
            // leaves the previous title showing.
            switch (fragmentTag) {
                case "Главная":
                    title_tv.setText(menu1s);
                    break;
            }
            super.onBackPressed();
        } else {
            // With one entry or none, an open drawer closes first; otherwise the default back
            // handling runs.
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick(R.id.menuSetting)
    void menuSetting(){
        startActivity(new Intent(MainActivity.this,ActivitySettingNotifi.class));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu1) {
            replaceFragment(new FragmentMain(), menu1s);
        }else if(id == R.id.menu2){
            // The literal "null" means logged out. A protected item then opens ActivityAuth and
            // leaves the current fragment in place.
            if(access_token.equals("null")){
                startActivity(new Intent(MainActivity.this,ActivityAuth.class));
            }
            else {
                replaceFragment(new FragmentMyChildren(), menu2s);
            }
        }else if(id == R.id.menu3){
            if(access_token.equals("null")){
               startActivity(new Intent(MainActivity.this,ActivityAuth.class));
            }
            else {
                replaceFragment(new FragmentHistory(), menu3s);
            }
        }else if(id == R.id.menu4){
            replaceFragment(new FragmentBasket(), menu4s);
        }else if(id == R.id.menu5){
            replaceFragment(new FragmentFavorite(), menu5s);
        }else if(id == R.id.menu6){
            replaceFragment(new FragmentUsDos(), menu6s);
        }else if(id == R.id.menu7){
            replaceFragment(new FragmentFeedBack(), menu7s);
        }else if(id == R.id.menu8){
            replaceFragment(new FragmentNotifi(), menu8s);
        }else if(id == R.id.menu9){
            if(access_token.equals("null")){
                startActivity(new Intent(MainActivity.this,ActivityAuth.class));
            }
            else {
                replaceFragment(new FragmentSetting(), menu9s);
            }
        }else if(id == R.id.menu10){
            replaceFragment(new FragmentSocNet(), menu10s);
        }


        // The drawer closes after every item, including those that opened ActivityAuth, and
        // returning true marks the item as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void replaceFragment(Fragment fragment, String title) {
        // The settings button is shown only for the menu8s title, which is the FragmentNotifi
        // screen; every other fragment hides it.
        if(title.equals(menu8s)){
            menuSetting.setVisibility(View.VISIBLE);
        }else {
            menuSetting.setVisibility(View.GONE);
        }
        title_tv.setText(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tag and back-stack name are both the title, which is what onBackPressed reads back.
        // Choosing the same item twice pushes a second entry.
        fragmentTransaction.replace(R.id.content, fragment, title);
        fragmentTransaction.addToBackStack(title);
        fragmentTransaction.commit();
    }

    public void setNavigationView(int i) {
        // i must be a valid index into the drawer menu, or getItem throws.
        navigationView.getMenu().getItem(i).setChecked(true);
        onNavigationItemSelected(navigationView.getMenu().getItem(i));
    }


    @Override
    protected void onStart() {
        // A caller can ask for the basket by starting this activity with a basket extra. On the
        // first start the basket is pushed on top of the fragment that onCreate added.
        if(getIntent().hasExtra("basket")) {
            replaceFragment(new FragmentBasket(), menu4s);
            // opened once: a restart must not push the basket again
            getIntent().removeExtra("basket");
        }
        // The header follows the token read in onCreate, and Name and Phone come from the
        // preferences that registration's profile step fills.
        if(access_token.equals("null")){
            login_layout.setVisibility(View.VISIBLE);
            header_info.setVisibility(View.GONE);
        }
        else {
            login_layout.setVisibility(View.GONE);
            header_info.setVisibility(View.VISIBLE);
            name_header.setText(settings.getString("Name", ""));
            phone_header.setText(settings.getString("Phone", ""));
        }
        super.onStart();
    }
}
