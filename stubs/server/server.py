#!/usr/bin/env python3
"""Stand-in for the LookLock backend (the real one is not served): a small working server.

Python 3.11 standard library only. Listens on 127.0.0.1; state lives in one JSON file in the data
dir and survives restarts. Routes are read from the app's Retrofit interfaces and models; see
README.md next to this file for the list.

    python3 stubs/server/server.py [--port N] [--data DIR] [--reset] [--test-admin]
"""
import argparse
import base64
import email.parser
import email.policy
import hashlib
import hmac
import html
import json
import mimetypes
import os
import queue
import re
import secrets
import shutil
import sys
import threading
import time
import urllib.parse
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from zoneinfo import ZoneInfo

NO_PRO_LIMIT = 3  # free sends per day (GET /api/config no_pro_screen_lock_limit)
SCALE_PARAM = "?imageView2/2/w/360"  # thumbnail suffix; /files ignores query strings
UPLOAD_TOKEN_TTL = 3600
OK, SESSION, BAD, AUTH_FAIL, NOT_FOUND, REFUSED, BAD_CODE, PRO = 0, 10001, 10002, 10003, 10004, 10005, 10006, 10008
PRODUCTS = [{"product_id": pid, "name": name, "period": days, "price": price,  # period in days
             "Content": "Unlimited sends, send to several or all friends"}
            for pid, name, days, price in (("pro_month", "Pro 1 month", 30, 12.0),
                                           ("pro_quarter", "Pro 3 months", 90, 30.0),
                                           ("pro_year", "Pro 12 months", 365, 98.0))]
PAGES = {
    "terms": ("Terms of Service", "These terms govern the use of LookLock on this test server."),
    "privacy": ("Privacy Policy", "LookLock stores your account, friends and sent pictures on this server only."),
    "member-terms": ("Pro Membership Terms", "Pro lifts the daily send limit and allows sending to several friends."),
    "feedback": ("Feedback", "Tell us what works and what does not. Thank you for helping LookLock."),
    "download": ("Download LookLock", "Install LookLock to send pictures to your friends' lock screens."),
}
CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
CODE_LEN = 6  # the client accepts exactly six letters or digits (FriendPasswordProcessor)


class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


class Store:
    """The whole state as one dict, guarded by a lock and saved atomically after each change."""

    def __init__(self, data_dir, reset=False):
        self.dir = os.path.abspath(data_dir)
        self.path = os.path.join(self.dir, "state.json")
        self.files_dir = os.path.join(self.dir, "files")
        self.lock = threading.RLock()
        if reset:  # wipe state and files
            shutil.rmtree(self.files_dir, ignore_errors=True)
            if os.path.exists(self.path):
                os.remove(self.path)
        os.makedirs(self.files_dir, exist_ok=True)
        self.s = self._load()

    def _load(self):
        s = {}
        if os.path.exists(self.path):
            with open(self.path, encoding="utf-8") as f:
                s = json.load(f)
        for k in ("users", "tokens", "friends", "upload_tokens", "files", "redeem_codes", "next_id"):
            s.setdefault(k, {})
        for k in ("requests", "screens", "history", "orders", "reports", "reset_requests"):
            s.setdefault(k, [])
        return s

    def save(self):
        with self.lock:
            tmp = self.path + ".tmp"
            with open(tmp, "w", encoding="utf-8") as f:
                json.dump(self.s, f, ensure_ascii=False, indent=1)
            os.replace(tmp, self.path)

    def next_id(self, kind, start=1):
        n = self.s["next_id"].get(kind, start)
        self.s["next_id"][kind] = n + 1
        return n


class SseHub:
    """Open event streams per user; each stream is a queue read by its handler thread."""

    def __init__(self):
        self.lock = threading.Lock()
        self.streams = {}  # user_id -> list of (device_id, queue)

    def open(self, uid, device):
        q = queue.Queue()
        with self.lock:
            lst = self.streams.setdefault(uid, [])
            for d, old in list(lst):
                if d == device:  # the same device reconnected: end its old stream
                    old.put(None)
                    lst.remove((d, old))
            lst.append((device, q))
        return q

    def close(self, uid, device, q):
        with self.lock:
            lst = self.streams.get(uid, [])
            if (device, q) in lst:
                lst.remove((device, q))
            if not lst:
                self.streams.pop(uid, None)

    def push(self, uid, event, data):
        with self.lock:
            lst = list(self.streams.get(uid, []))
        for _, q in lst:
            q.put((event, data))
        return len(lst)

    def drop_user(self, uid):
        with self.lock:
            for _, q in self.streams.pop(uid, []):
                q.put(None)


def now():
    return int(time.time())


def zone(name):
    try:
        return ZoneInfo(name) if name else None
    except Exception:
        return None


def fmt_time(ts, tz=None):
    return datetime.fromtimestamp(ts, tz).strftime("%Y-%m-%d %H:%M:%S") if ts else None


def day_start(tz):
    d = datetime.now(tz)
    return int(d.replace(hour=0, minute=0, second=0, microsecond=0).timestamp())


def hash_pw(pw, salt):
    return hashlib.pbkdf2_hmac("sha256", pw.encode(), bytes.fromhex(salt), 100_000).hex()


def b64url(obj):
    return base64.urlsafe_b64encode(json.dumps(obj, separators=(",", ":")).encode()).decode()


def safe_key(key):
    key = (key or "").strip()
    parts = key.split("/")
    if not key or "\\" in key or "\0" in key or any(p in ("", ".", "..") for p in parts):
        return None
    return key


class App:
    def __init__(self, store, port, ping, admin):
        self.st, self.port, self.ping, self.admin_on = store, port, ping, admin
        self.hub = SseHub()
        self.secret = secrets.token_bytes(16)

    # -- users
    @property
    def s(self):
        return self.st.s

    def new_user(self, **fields):
        uid = str(self.st.next_id("user", 10001))
        used = {u["share_code"] for u in self.s["users"].values()}
        code = "".join(secrets.choice(CODE_CHARS) for _ in range(CODE_LEN))
        while code in used:
            code = "".join(secrets.choice(CODE_CHARS) for _ in range(CODE_LEN))
        u = {"user_id": uid, "email": None, "salt": None, "passwd": None, "platform": None, "openid": None,
             "nickname": "", "avatar": "", "sex": 0, "birthday": None, "email_verified": 0,
             "share_code": code, "pro_expire": 0, "created_at": now()}
        u.update(fields)
        self.s["users"][uid] = u
        self.s["friends"][uid] = []
        return u

    def is_pro(self, u):
        return u.get("pro_expire", 0) > now()

    def user_info(self, u, tz=None):
        pro = self.is_pro(u)
        return {"sex": u.get("sex", 0), "user_id": u["user_id"], "nickname": u["nickname"] or "",
                "avatar": u["avatar"] or "", "share_code": u["share_code"], "birthday": u.get("birthday"),
                "email": u.get("email"), "email_verified": u.get("email_verified", 0), "is_pro": pro,
                "pro_expire_time": fmt_time(u["pro_expire"], tz) if u.get("pro_expire") else None}

    def issue_token(self, u, tz):
        tok = secrets.token_hex(24)
        self.s["tokens"][tok] = u["user_id"]
        return {"token": tok, "user_info": self.user_info(u, tz)}

    def extend_pro(self, u, days):
        u["pro_expire"] = max(now(), u.get("pro_expire", 0)) + int(days) * 86400

    def brief(self, uid):
        u = self.s["users"].get(uid) or {}
        return u.get("nickname") or "", u.get("avatar") or ""

    def find_by_code(self, code):
        code = (code or "").strip().upper()
        return next((u for u in self.s["users"].values() if u["share_code"] == code), None) if code else None

    # -- API handlers: (ctx, body) -> data
    def login(self, c, b):
        mail = str(b.get("auth_email") or "").strip().lower()
        pw = str(b.get("passwd") or "")
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", mail):
            raise ApiError(BAD, "Please enter a valid email address")
        if len(pw) < 8:
            raise ApiError(BAD, "The password needs at least 8 characters")
        u = next((x for x in self.s["users"].values() if x.get("email") == mail), None)
        if u is None:  # first login with an unknown email registers the account
            salt = secrets.token_hex(8)
            u = self.new_user(email=mail, salt=salt, passwd=hash_pw(pw, salt), nickname=mail.split("@")[0])
        elif not u.get("passwd") or not hmac.compare_digest(u["passwd"], hash_pw(pw, u["salt"])):
            raise ApiError(AUTH_FAIL, "Wrong email or password")
        return self.issue_token(u, c["tz"])

    def token_login(self, c, b):
        platform = str(b.get("platform") or "unknown")
        openid = str(b.get("token") or "").strip()
        if not openid:
            raise ApiError(BAD, "Sign-in was not completed")
        u = next((x for x in self.s["users"].values()
                  if x.get("platform") == platform and x.get("openid") == openid), None)
        if u is None:
            u = self.new_user(platform=platform, openid=openid,
                              nickname=str(b.get("nickname") or "") or "User", avatar=str(b.get("avatar") or ""))
        return self.issue_token(u, c["tz"])

    def info(self, c, b):
        return self.user_info(c["user"], c["tz"])

    def update_info(self, c, b):
        u = c["user"]
        if "nickname" in b:
            name = str(b["nickname"] or "").strip()
            if not name or len(name) > 30:
                raise ApiError(BAD, "A nickname needs 1 to 30 characters")
            u["nickname"] = name
        if "avatar" in b:
            u["avatar"] = str(b["avatar"] or "")
        return self.user_info(u, c["tz"])

    def deregister(self, c, b):
        uid = c["user"]["user_id"]
        s = self.s
        s["users"].pop(uid)
        s["tokens"] = {t: v for t, v in s["tokens"].items() if v != uid}
        for f in s["friends"].pop(uid, []):
            if uid in s["friends"].get(f, []):
                s["friends"][f].remove(uid)
        s["requests"] = [r for r in s["requests"] if uid not in (r["from"], r["to"])]
        s["history"] = [h for h in s["history"] if h["user_id"] != uid]
        self.hub.drop_user(uid)
        return {}

    def reset_code(self, c, b):
        mail = str(b.get("email") or "").strip().lower()
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", mail):
            raise ApiError(BAD, "Please enter a valid email address")
        if not any(u.get("email") == mail for u in self.s["users"].values()):
            raise ApiError(NOT_FOUND, "No account uses this email")
        self.s["reset_requests"].append({"email": mail, "code": "%06d" % secrets.randbelow(10 ** 6), "at": now()})
        return {}

    def report(self, c, b):
        rid = str(b.get("report_id") or "")
        if not rid:
            raise ApiError(BAD, "Nothing to report")
        self.s["reports"].append({"by": c["user"]["user_id"], "report_id": rid,
                                  "report_type": b.get("report_type"), "at": now()})
        return {}

    def redeem(self, c, b):
        code = str(b.get("redeem_code") or "").strip()
        r = self.s["redeem_codes"].get(code)
        if not code or r is None:
            raise ApiError(BAD_CODE, "This redeem code is not valid")
        if r.get("used_by"):
            raise ApiError(BAD_CODE, "This redeem code has already been used")
        r["used_by"], r["used_at"] = c["user"]["user_id"], now()
        self.extend_pro(c["user"], r["days"])
        return self.user_info(c["user"], c["tz"])

    # -- friends
    def info_by_code(self, c, b):
        u = self.find_by_code(b.get("share_code"))
        if u is None:
            raise ApiError(NOT_FOUND, "No user has this code")
        return {"id": 0, "user_id": u["user_id"], "nickname": u["nickname"] or "", "avatar": u["avatar"] or ""}

    def add_request(self, c, b):
        me = c["user"]["user_id"]
        code = b.get("share_code") or b.get("code") or next((v for v in b.values() if isinstance(v, str)), "")
        u = self.find_by_code(code)
        if u is None:
            raise ApiError(NOT_FOUND, "No user has this code")
        if u["user_id"] == me:
            raise ApiError(REFUSED, "This is your own code")
        if u["user_id"] in self.s["friends"].get(me, []):
            raise ApiError(REFUSED, "You are already friends")
        if not any(r["from"] == me and r["to"] == u["user_id"] and r["state"] == 0 for r in self.s["requests"]):
            self.s["requests"].append({"id": self.st.next_id("request"), "from": me, "to": u["user_id"],
                                       "state": 0, "at": now()})
        return {}

    def request_list(self, c, b):
        me = c["user"]["user_id"]
        out = []
        for r in sorted(self.s["requests"], key=lambda r: -r["id"]):
            if r["to"] == me and r["state"] == 0:
                name, avatar = self.brief(r["from"])
                out.append({"id": r["id"], "user_id": r["from"], "nickname": name, "avatar": avatar})
        return out

    def handle_request(self, c, b):
        me = c["user"]["user_id"]
        rid = str(b.get("request_id") or "")
        try:
            action = int(b.get("action"))
        except (TypeError, ValueError):
            action = 0
        if action not in (1, 2):
            raise ApiError(BAD, "Unknown action")
        # request_id may be the request's id or the sender's user id
        r = next((r for r in self.s["requests"] if r["to"] == me and r["state"] == 0
                  and (str(r["id"]) == rid or r["from"] == rid)), None)
        if r is None:
            raise ApiError(NOT_FOUND, "This friend request no longer exists")
        r["state"] = action
        if action == 1:
            for a, z in ((me, r["from"]), (r["from"], me)):
                lst = self.s["friends"].setdefault(a, [])
                if z not in lst:
                    lst.append(z)
            for o in self.s["requests"]:  # a request the other way is settled too
                if o["state"] == 0 and o["from"] == me and o["to"] == r["from"]:
                    o["state"] = 1
        return {}

    def friend_list(self, c, b):
        out = []
        for f in self.s["friends"].get(c["user"]["user_id"], []):
            name, avatar = self.brief(f)
            out.append({"friend_id": f, "nickname": name, "avatar": avatar})
        return out

    def friend_delete(self, c, b):
        me, f = c["user"]["user_id"], str(b.get("friend_id") or "")
        if f not in self.s["friends"].get(me, []):
            raise ApiError(NOT_FOUND, "This user is not your friend")
        self.s["friends"][me].remove(f)
        if me in self.s["friends"].get(f, []):
            self.s["friends"][f].remove(me)
        return {}

    # -- lock screens
    def hist_item(self, h, tz):
        name, avatar = self.brief(h["sender_id"])
        return {"id": h["id"], "pid": h["pid"], "user_id": h["user_id"], "sender_id": h["sender_id"],
                "by_author": name, "avatar": avatar, "created_at": fmt_time(h["at"], tz), "extra": h["extra"],
                "img": h["img"], "scale_param": SCALE_PARAM, "show_red": h["show_red"],
                "status": h["status"], "type": h["type"]}

    def sync_model(self, h):
        name, avatar = self.brief(h["sender_id"])
        return {"sync_screen_id": str(h["id"]), "img": h["img"], "installed": h["status"] == 1,
                "extra": h["extra"], "sender_id": h["sender_id"], "by_author": name, "avatar": avatar}

    def send(self, c, b):
        u, me = c["user"], c["user"]["user_id"]
        img = str(b.get("img") or "").strip()
        if not img:
            raise ApiError(BAD, "No picture to send")
        friends = self.s["friends"].get(me, [])
        to = b.get("to_friends")
        pro = self.is_pro(u)
        if not to:  # null or empty: all friends
            if not pro:
                raise ApiError(PRO, "Sending to all friends needs Pro")
            to = list(friends)
        to = [str(x) for x in dict.fromkeys(to)]
        if not to:
            raise ApiError(REFUSED, "Add a friend first")
        if any(f not in friends for f in to):
            raise ApiError(REFUSED, "You can only send to your friends")
        if not pro:
            if len(to) > 1:
                raise ApiError(PRO, "Sending to several friends needs Pro")
            start = day_start(c["tz"])
            if sum(1 for x in self.s["screens"] if x["sender_id"] == me and x["at"] >= start) >= NO_PRO_LIMIT:
                raise ApiError(PRO, "Today's %d free sends are used up; Pro has no limit" % NO_PRO_LIMIT)
        t, extra = now(), str(b.get("extra") or "")
        sid = self.st.next_id("screen")
        self.s["screens"].append({"id": sid, "sender_id": me, "img": img, "extra": extra, "to": to,
                                  "is_again": bool(b.get("is_again")), "at": t})
        base = {"pid": sid, "sender_id": me, "img": img, "extra": extra, "at": t}
        self.s["history"].append(dict(base, id=self.st.next_id("history"), user_id=me, type=1, status=1,
                                      show_red=False))
        pushes = []
        for f in to:
            h = dict(base, id=self.st.next_id("history"), user_id=f, type=2, status=0, show_red=True)
            self.s["history"].append(h)
            pushes.append((f, self.sync_model(h)))
        c["after"] = lambda: [self.hub.push(f, "lockscreen-sync", m) for f, m in pushes]
        return {"sync_screen_id": str(sid), "to_friends": to}

    def history(self, c, b):
        me, q = c["user"]["user_id"], c["query"]
        try:
            page = max(1, int(q.get("page", 1)))
            size = min(100, max(1, int(q.get("page_size", 20))))
        except ValueError:
            raise ApiError(BAD, "Bad page")
        mine = sorted((h for h in self.s["history"] if h["user_id"] == me), key=lambda h: -h["id"])
        items = [self.hist_item(h, c["tz"]) for h in mine[(page - 1) * size: page * size]]
        return {"lock_screen_history": items, "page": {"page": page, "page_size": size},
                "show_red": any(h["show_red"] for h in mine)}

    def read(self, c, b):
        me = c["user"]["user_id"]
        hid = b.get("id")
        for h in self.s["history"]:
            if h["user_id"] == me and (not hid or str(h["id"]) == str(hid)):
                h["show_red"] = False
        return {"show_red": any(h["show_red"] for h in self.s["history"] if h["user_id"] == me)}

    def sync_latest(self, c, b):
        me = c["user"]["user_id"]
        got = [h for h in self.s["history"] if h["user_id"] == me and h["type"] == 2]
        if not got:
            return {"sync_screen_id": "", "img": "", "installed": True}
        return self.sync_model(max(got, key=lambda h: h["id"]))

    def sync_success(self, c, b):
        me, sid = c["user"]["user_id"], str(b.get("sync_screen_id") or "")
        h = next((h for h in self.s["history"] if h["user_id"] == me and h["type"] == 2 and str(h["id"]) == sid),
                 None)
        if h is None:
            raise ApiError(NOT_FOUND, "Unknown lock screen")
        h["status"] = 1
        return {}

    # -- uploads, config, Pro
    def upload_token(self, c, b):
        perm = str(c["query"].get("permanent", "false")).lower() == "true"
        exp = now() + UPLOAD_TOKEN_TTL
        policy = {"deadline": exp, "permanent": perm, "upload_url": "http://127.0.0.1:%d/upload" % self.port}
        tok = "looklock:%s:%s" % (secrets.token_urlsafe(18), b64url(policy))
        self.s["upload_tokens"][tok] = {"user_id": c["user"]["user_id"], "permanent": perm, "expiration": exp}
        for k in [k for k, v in self.s["upload_tokens"].items() if v["expiration"] < now()]:
            del self.s["upload_tokens"][k]
        return {"token": tok, "host": "http://127.0.0.1:%d/files" % self.port, "permanent": perm,
                "expiration": exp, "region_id": "local"}

    def config(self, c, b):
        return {"no_pro_screen_lock_limit": NO_PRO_LIMIT}

    def products(self, c, b):
        return PRODUCTS

    def new_order(self, c, b, channel):
        p = next((p for p in PRODUCTS if p["product_id"] == b.get("product_id")), None)
        if p is None:
            raise ApiError(NOT_FOUND, "Unknown product")
        oid = "LL%d%04d" % (now(), self.st.next_id("order"))
        self.s["orders"].append({"order_id": oid, "user_id": c["user"]["user_id"], "product_id": p["product_id"],
                                 "channel": channel, "amount": p["price"], "paid": False, "at": now()})
        return oid, p

    def sign(self, text):
        return hmac.new(self.secret, text.encode(), hashlib.sha256).hexdigest().upper()

    def order_wx(self, c, b):
        oid, p = self.new_order(c, b, "wx")
        r = {"orderId": oid, "appId": "wxlooklocklocal", "partnerId": "1900000001", "prepayId": "wx" + oid,
             "packageValue": "Sign=WXPay", "nonceStr": secrets.token_hex(16), "timeStamp": str(now())}
        r["sign"] = self.sign("&".join("%s=%s" % kv for kv in sorted(r.items())))
        return r

    def order_alipay(self, c, b):
        oid, p = self.new_order(c, b, "alipay")
        biz = json.dumps({"out_trade_no": oid, "total_amount": "%.2f" % p["price"], "subject": p["name"],
                          "product_code": "QUICK_MSECURITY_PAY"}, separators=(",", ":"))
        fields = [("app_id", "2021000000000000"), ("biz_content", biz), ("charset", "utf-8"),
                  ("method", "alipay.trade.app.pay"), ("sign_type", "RSA2"), ("timestamp", fmt_time(now())),
                  ("version", "1.0")]
        raw = "&".join("%s=%s" % kv for kv in fields)
        return {"orderStr": urllib.parse.urlencode(fields + [("sign", self.sign(raw))])}

    # -- test-only admin calls (enabled with --test-admin or LOOKLOCK_TEST_ADMIN=1)
    def admin_user(self, b):
        key = str(b.get("user_id") or b.get("email") or "").lower()
        u = next((u for u in self.s["users"].values() if u["user_id"] == key or u.get("email") == key), None)
        if u is None:
            raise ApiError(NOT_FOUND, "No such user")
        return u

    def admin(self, name, b):
        if name == "redeem_code":
            code, days = str(b.get("code") or "").strip(), int(b.get("days") or 0)
            if not code or days <= 0:
                raise ApiError(BAD, "code and days > 0 needed")
            self.s["redeem_codes"][code] = {"days": days, "used_by": None}
            return {"code": code, "days": days}
        if name == "pro":
            u, days = self.admin_user(b), int(b.get("days") or 0)
            if days > 0:
                self.extend_pro(u, days)
            else:
                u["pro_expire"] = 0
            return self.user_info(u)
        if name == "order_paid":
            o = next((o for o in self.s["orders"] if o["order_id"] == b.get("order_id")), None)
            if o is None:
                raise ApiError(NOT_FOUND, "No such order")
            if not o["paid"]:
                o["paid"], o["paid_at"] = True, now()
                u = self.s["users"].get(o["user_id"])
                if u:
                    self.extend_pro(u, next(p["period"] for p in PRODUCTS if p["product_id"] == o["product_id"]))
            return o
        if name == "sse":
            u = self.admin_user(b)
            event = str(b.get("event") or "")
            if event not in ("upload-log", "error", "lockscreen-sync", "ping", "connect"):
                raise ApiError(BAD, "Unknown event")
            data = b.get("data", {})
            return {"streams": self.hub.push(u["user_id"], event, data)}
        if name == "state":
            return self.s
        raise ApiError(NOT_FOUND, "Unknown admin call")

    # -- files
    def store_file(self, token, key, data, ctype):
        with self.st.lock:
            t = self.s["upload_tokens"].get(token or "")
            if t is None or t["expiration"] < now():
                return 401, {"error": "expired or unknown upload token"}
        if not data:
            return 400, {"error": "empty file"}
        digest = hashlib.sha1(data).hexdigest()
        key = safe_key(key or "uploads/%s/%s.jpg" % (t["user_id"], digest))
        if key is None:
            return 400, {"error": "bad key"}
        path = os.path.join(self.st.files_dir, *key.split("/"))
        os.makedirs(os.path.dirname(path), exist_ok=True)
        tmp = path + ".part"
        with open(tmp, "wb") as f:
            f.write(data)
        os.replace(tmp, path)
        with self.st.lock:
            self.s["files"][key] = {"user_id": t["user_id"], "permanent": t["permanent"], "size": len(data),
                                    "hash": digest, "type": ctype or "", "at": now()}
            self.st.save()
        return 200, {"key": key, "hash": digest, "size": len(data),
                     "url": "http://127.0.0.1:%d/files/%s" % (self.port, urllib.parse.quote(key))}


# method, path, handler; "*" = needs a session (Authorization: Bearer <token>)
ROUTE_TABLE = """
POST /api/v1/user/login                     login
POST /api/v1/user/token_login               token_login
GET  /api/v1/user/info                      *info
POST /api/v1/user/update/userinfo           *update_info
GET  /api/v1/user/deregister                *deregister
POST /api/v1/user/email/resetpasswd/code    reset_code
POST /api/v1/user/report_illegal            *report
POST /api/v1/user/redeem_code               *redeem
POST /api/v1/user/infobycode                *info_by_code
POST /api/v1/friend/add_request             *add_request
GET  /api/v1/friend/request_list            *request_list
POST /api/v1/friend/handle_request          *handle_request
GET  /api/v1/friend/list                    *friend_list
POST /api/v1/friend/delete                  *friend_delete
POST /api/v1/lockscreen/sync                *send
GET  /api/v1/lockscreen/history             *history
POST /api/v1/lockscreen/history/read        *read
GET  /api/v1/lockscreen/sync/latest         *sync_latest
POST /api/v1/lockscreen/sync/success        *sync_success
GET  /api/v1/upload/token                   *upload_token
GET  /api/config                            config
GET  /api/member/v1/pro_item                products
POST /api/member/v1/create_order/wx         *order_wx
POST /api/member/v1/create_order/alipay     *order_alipay
"""
ROUTES = {}
for _ln in ROUTE_TABLE.strip().splitlines():
    _m, _p, _h = _ln.split()
    ROUTES[(_m, _p)] = (_h.lstrip("*"), _h.startswith("*"))
READ_ONLY = {"info", "request_list", "friend_list", "history", "sync_latest", "config", "products"}


def page_html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" '
            'content="width=device-width,initial-scale=1"><title>%s</title></head><body style="font-family:sans-serif;'
            'margin:24px;color:#222;background:#fff"><h1>%s</h1>%s</body></html>'
            % (html.escape(title), html.escape(title), body))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 120  # idle keep-alive connections end after this
    app: App = None

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (time.strftime("%H:%M:%S"), fmt % args))

    def send_bytes(self, code, data, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def send_json(self, obj, code=200):
        self.send_bytes(code, json.dumps(obj, ensure_ascii=False).encode(), "application/json; charset=utf-8")

    def envelope(self, status, message, data=None, code=200):
        self.send_json({"status": status, "message": message, "data": data}, code)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def json_body(self):
        raw = self.body()
        if not raw.strip():
            return {}
        try:
            b = json.loads(raw)
        except ValueError:
            raise ApiError(BAD, "The request body is not JSON")
        if not isinstance(b, dict):
            raise ApiError(BAD, "The request body must be a JSON object")
        return b

    def session_user(self):
        auth = self.headers.get("Authorization") or ""
        tok = auth[7:].strip() if auth.lower().startswith("bearer ") else auth.strip()
        uid = self.app.s["tokens"].get(tok) if tok else None
        return self.app.s["users"].get(uid) if uid else None

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def route(self, method):
        u = urllib.parse.urlsplit(self.path)
        path = u.path.rstrip("/") or "/"
        query = dict(urllib.parse.parse_qsl(u.query))
        try:
            if path == "/health":
                return self.send_bytes(200, b"ok", "text/plain; charset=utf-8")
            if path.startswith("/api/"):
                return self.api(method, path, query)
            if path == "/sse/v1/makeconnection" and method == "GET":
                return self.sse(query)
            if path == "/upload" and method == "POST":
                return self.upload(query)
            if path.startswith("/files/") and method == "GET":
                return self.serve_file(urllib.parse.unquote(path[7:]))
            if path.startswith("/admin/"):
                return self.admin(method, path[7:])
            if path.startswith("/pages/") and method == "GET" and path[7:] in PAGES:
                t, p = PAGES[path[7:]]
                return self.send_bytes(200, page_html(t, "<p>%s</p>" % html.escape(p)).encode(), "text/html; charset=utf-8")
            if path.startswith("/ss/") and method == "GET":
                return self.share_page(path[4:])
            self.send_bytes(404, b"not found", "text/plain")
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True

    def api(self, method, path, query):
        route = ROUTES.get((method, path))
        if route is None:
            return self.envelope(404, "Unknown API path %s %s" % (method, path), code=404)
        name, needs_user = route
        app = self.app
        try:
            b = self.json_body() if method == "POST" else {}
            ctx = {"query": query, "tz": zone(query.get("timezone"))}
            with app.st.lock:
                if needs_user:
                    ctx["user"] = self.session_user()
                    if ctx["user"] is None:
                        raise ApiError(SESSION, "Your session has expired, please sign in again")
                data = getattr(app, name)(ctx, b)
                if name not in READ_ONLY:
                    app.st.save()
            if "after" in ctx:
                ctx["after"]()
            self.envelope(OK, "ok", data)
        except ApiError as e:
            self.envelope(e.status, e.message)

    def admin(self, method, name):
        if not self.app.admin_on:
            return self.send_bytes(404, b"not found", "text/plain")
        try:
            b = self.json_body() if method == "POST" else {}
            with self.app.st.lock:
                data = self.app.admin(name, b)
                self.app.st.save()
                out = json.loads(json.dumps(data))
            self.envelope(OK, "ok", out)
        except ApiError as e:
            self.envelope(e.status, e.message)
        except (TypeError, ValueError) as e:
            self.envelope(BAD, str(e))

    def sse(self, query):
        with self.app.st.lock:
            u = self.session_user()
        if u is None:
            return self.envelope(SESSION, "Your session has expired, please sign in again", code=401)
        uid, device = u["user_id"], query.get("deviceId", "")
        q = self.app.hub.open(uid, device)
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream; charset=utf-8")
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Connection", "close")
        self.end_headers()
        self.close_connection = True

        def emit(event, data):
            text = data if isinstance(data, str) else json.dumps(data, ensure_ascii=False)
            lines = "".join("data: %s\n" % ln for ln in text.split("\n"))
            self.wfile.write(("event: %s\n%s\n" % (event, lines)).encode())
            self.wfile.flush()

        try:
            emit("connect", {"user_id": uid, "deviceId": device, "time": now()})
            while True:
                try:
                    item = q.get(timeout=self.app.ping)
                except queue.Empty:
                    item = ("ping", {"time": now()})
                if item is None:  # replaced by a newer stream, or the account went away
                    break
                emit(*item)
        except (BrokenPipeError, ConnectionResetError, OSError):
            pass
        finally:
            self.app.hub.close(uid, device, q)
            self.log_message("sse closed for user %s device %s", uid, device)

    def upload(self, query):
        raw = self.body()
        ctype = self.headers.get("Content-Type") or ""
        token, key = query.get("token") or self.headers.get("X-Upload-Token"), query.get("key")
        data, ftype = raw, ctype
        if ctype.lower().startswith("multipart/form-data"):
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
            data = None
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                value = part.get_payload(decode=True) or b""
                if name == "file":
                    data, ftype = value, part.get_content_type()
                elif name == "token":
                    token = value.decode()
                elif name == "key":
                    key = value.decode()
        code, out = self.app.store_file(token, key, data, ftype)
        self.send_json(out, code)

    def serve_file(self, key):
        key = safe_key(key)
        path = os.path.join(self.app.st.files_dir, *key.split("/")) if key else None
        if not path or not os.path.isfile(path):
            return self.send_bytes(404, b"not found", "text/plain")
        with open(path, "rb") as f:
            data = f.read()
        meta = self.app.s["files"].get(key) or {}
        ctype = meta.get("type") or mimetypes.guess_type(key)[0] or "application/octet-stream"
        self.send_bytes(200, data, ctype)

    def share_page(self, uid):
        with self.app.st.lock:
            u = self.app.s["users"].get(uid)
        if u is None:
            return self.send_bytes(404, page_html("LookLock", "<p>This invitation is no longer valid.</p>").encode(),
                                   "text/html; charset=utf-8")
        link = "looklock://add_friend?" + urllib.parse.urlencode(
            {"share_code": u["share_code"], "nickname": u["nickname"] or "", "avatar": u["avatar"] or ""})
        body = ("<p>%s invites you to LookLock. Friend code: <b>%s</b></p><p><a href=\"%s\">Add as friend</a> &middot; "
                "<a href=\"/pages/download\">Download</a></p>"
                % (html.escape(u["nickname"] or "A friend"), html.escape(u["share_code"]), html.escape(link)))
        self.send_bytes(200, page_html("Join me on LookLock", body).encode(), "text/html; charset=utf-8")


def main():
    ap = argparse.ArgumentParser(description="LookLock backend stand-in (127.0.0.1 only)")
    ap.add_argument("--port", type=int, default=int(os.environ.get("LOOKLOCK_PORT") or 8765))
    ap.add_argument("--data", default=os.environ.get("LOOKLOCK_SERVER_DATA") or os.path.join("out", "server-data"))
    ap.add_argument("--reset", action="store_true", help="wipe the stored state and files first")
    ap.add_argument("--test-admin", action="store_true", help="enable the test-only /admin/ calls")
    a = ap.parse_args()
    store = Store(a.data, a.reset)
    admin = a.test_admin or os.environ.get("LOOKLOCK_TEST_ADMIN") == "1"
    Handler.app = App(store, a.port, float(os.environ.get("LOOKLOCK_SSE_PING") or 15), admin)
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    srv.daemon_threads = True
    sys.stderr.write("looklock server on http://127.0.0.1:%d data=%s admin=%s\n" % (a.port, store.dir, admin))
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        srv.server_close()


if __name__ == "__main__":
    main()
