#!/usr/bin/env python3
"""Rewrites the android.support references of the given AAR class folders to AndroidX (what Android's
build does with Jetifier), so that an AAR built against the support library runs with AndroidX."""
import os, struct, sys

MAP = [(b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
       (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
       (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
       (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
       (b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            pos += 3 + n
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


for root in sys.argv[1:]:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.class'):
                p = os.path.join(dp, f)
                data = open(p, 'rb').read()
                if b'android/support/' in data:
                    open(p, 'wb').write(jetify(data))
